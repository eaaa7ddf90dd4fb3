// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): the fragment side of its
// single-activity navigation.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Returns true when the fragment handled the back press itself. */
    boolean onBackPressedSupport();
}
