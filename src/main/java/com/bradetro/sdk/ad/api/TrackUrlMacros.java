/*
 * Fills the macro placeholders in a list of tracking URLs. For each URL it first substitutes the
 * count, then maps the event name in expose to an event type. Each type then replaces further
 * placeholders with fixed values, with values chosen by flag.clicked, or with newAction derived
 * from isExpose. The shared AdFlag is read by several event types and is cleared after the loop
 * when expose equals one particular event, so calls made after that one see clicked as false.
 */
package com.bradetro.sdk.ad.api;

import com.bradetro.sdk.crypto.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class TrackUrlMacros {
    // Substitutes the tracking macros of every URL with values that depend on the event type.
    private static List<String> replaceMacros(List<String> urls, String expose, AdFlag flag, boolean isExpose, int count) {
        // Exposure reporting uses 1 and any other call uses 2; every branch except the default
        // puts this value into its last replacement. For example, isExpose true with count 3 puts
        // 3 in the count placeholder and 1 wherever newAction goes.
        int newAction = isExpose ? 1 : 2;
        List<String> ts = new ArrayList<>();
        for (int index = 0; index < urls.size(); index++) {
            // The count is filled in for every URL before the event is examined, so even an
            // unrecognised event gets it. replaceAll treats the decoded pattern as a regular
            // expression and replaces every match.
            String e = urls.get(index).replaceAll(StringDecoder.decode(new byte[0], new byte[0]), String.valueOf(count));
            // The value stays 5 only when expose matches the 1758 branch, which sets nothing; 5
            // then shares the branch used by types 3 and 4.
            int eventType = 5;
            // The hash narrows the candidates and equals confirms the match, so a different string
            // with a colliding hash gets -1. A null expose throws NullPointerException here, and
            // also at the check after the loop even when the list is empty.
            switch (expose.hashCode()) {
                case -934426579:
                    if (expose.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        eventType = 2;
                        break;
                    }
                    eventType = -1;
                    break;
                case 1603:
                    if (expose.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        eventType = 3;
                        break;
                    }
                    eventType = -1;
                    break;
                case 1691:
                    if (expose.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        eventType = 4;
                        break;
                    }
                    eventType = -1;
                    break;
                case 1758:
                    if (expose.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        break;
                    }
                    eventType = -1;
                    break;
                case 3529469:
                    if (expose.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        eventType = 0;
                        break;
                    }
                    eventType = -1;
                    break;
                case 3532159:
                    if (expose.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        eventType = 6;
                        break;
                    }
                    eventType = -1;
                    break;
                case 106440182:
                    if (expose.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        eventType = 1;
                        break;
                    }
                    eventType = -1;
                    break;
                case -599445191:
                    if (expose.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        eventType = 7;
                        break;
                    }
                    eventType = -1;
                    break;
                // A -1 leaves the URL with only the count substituted, because the second switch
                // has no case for it.
                default:
                    eventType = -1;
                    break;
            }
            // Each branch applies its replacements in sequence to the running string, so a pattern
            // later in a chain sees the output of the earlier ones.
            switch (eventType) {
                case 0:
                    e = e.replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "-999")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "1")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), String.valueOf(newAction));
                    break;
                // Unlike type 0, the third value depends on flag.clicked: 1 if no click was
                // flagged, 0 after one.
                case 1: {
                    String replaced = e.replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "-999");
                    e = (!flag.clicked
                            ? replaced.replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "1")
                            : replaced.replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0"))
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), String.valueOf(newAction));
                    break;
                }
                // Uses fixed values only and does not consult the click state.
                case 2:
                    e = e.replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "-999")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "-999")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), String.valueOf(newAction));
                    break;
                case 3:
                case 4:
                case 5:
                    // Not clicked gives 0 then 1 for the first two replacements, while clicked
                    // gives -999 then 0; each arm has its own pair of patterns.
                    e = (!flag.clicked
                            ? e.replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "1")
                            : e.replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "-999")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0"))
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "-999")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), String.valueOf(newAction));
                    break;
                case 6:
                    e = e.replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "1")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "-999")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), String.valueOf(newAction));
                    break;
                // Follows types 3 to 5 for the click-dependent pair, then inserts count a second
                // time, followed by 1 and newAction.
                case 7:
                    e = (!flag.clicked
                            ? e.replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "1")
                            : e.replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "-999")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "0"))
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), String.valueOf(count))
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), "1")
                            .replaceAll(StringDecoder.decode(new byte[0], new byte[0]), String.valueOf(newAction));
                    break;
                default:
                    break;
            }
            // The output keeps input order, one entry per input URL, and the input list itself is
            // only read.
            ts.add(e);
        }
        // Clearing happens after every URL is built, so all URLs in this call see the click state
        // as it was on entry.
        if (expose.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
            flag.clicked = false;
        }
        return ts;
    }
}
