// Stand-in for AndroidAutoSize (me.jessyan.autosize): the CancelAdapt marker interface.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
