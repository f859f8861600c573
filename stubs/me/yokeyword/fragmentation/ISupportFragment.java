// Replaces Fragmentation's ISupportFragment (me.yokeyword.fragmentation, not served): the type
// that SupportActivity and SupportFragment start, show, hide and find.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Returns true when the press is handled here; false hands it to the parent or the stack. */
    boolean onBackPressedSupport();

    void onSupportVisible();

    void onSupportInvisible();
}
