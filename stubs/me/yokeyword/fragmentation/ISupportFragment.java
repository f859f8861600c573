// Replaces Fragmentation's ISupportFragment (me.yokeyword.fragmentation, not served): the type
// of the fragments that SupportActivity and SupportFragment load, start and find.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
