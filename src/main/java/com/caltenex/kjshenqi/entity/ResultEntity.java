/*
 * Holds one score band of a test result as nested beans; each RegionsBean pairs a region with its
 * remarks, exposed through getters only.
 */
package com.caltenex.kjshenqi.entity;

/**
 * 测试结果：分数段与它的说明（ResultAdapter）
 */
public class ResultEntity {
    public static class ClassesBean {
        public static class RegionsBean {
            private String region;
            private String remarks;

            public String getRegion() {
                return region;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
