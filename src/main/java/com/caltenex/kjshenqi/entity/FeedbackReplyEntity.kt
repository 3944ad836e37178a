/*
 * One feedback entry holding the user's advice, the reply text and its reply time.
 */
package com.caltenex.kjshenqi.entity

data  class  FeedbackReplyEntity(
        var advice: String? = "",                        //意见和建议
        var replyContent: String? = "",                        //回复内容
        var replytime:String?=""

)
