// Replaces MPAndroidChart's Description (com.github.mikephil.charting.components, not served): the
// chart's description, which has no text here, so only its switch is kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
