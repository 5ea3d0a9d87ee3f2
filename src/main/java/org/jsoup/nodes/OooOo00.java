/*
 * Holds one run of text as a node and writes it back out as markup, reporting "#text" as its node
 * name. The text passed to the constructor is stored in the inherited field OooO0oO and read back
 * through Oooooo(), which ooOO() and the output method both use. During output, Oooo0o may first
 * write an indent and then hands the text to Entities.OooO0o0 for escaping. Oooo0oO is the closing
 * half of output and writes nothing. The static o00Oo0 reports whether a builder currently ends in
 * a space.
 */
package org.jsoup.nodes;

import java.io.IOException;

public class OooOo00 extends o00Ooo0o.OooOOO0_2 {
    public OooOo00(String text) {
        OooO0oO = text;
    }

    @Override
    public String Oooo0() {
        return "#text";
    }

    @Override
    public void Oooo0oO(Appendable accum, int depth, Document.OutputSettings out) {
    }

    /**
     * Checks the length first so that an empty builder returns false rather than reading index -1.
     */
    public static boolean o00Oo0(StringBuilder accum) {
        return (accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ');
    }


    @Override
    public void Oooo0o(Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        // Indenting happens only when pretty printing is on and o00O0O() is false. Beyond that,
        // either this node has index 0 under an Element whose o0000oOO().OooO0o() holds, or
        // out.OooOOO() is set and OooooOO() is not empty.
        boolean prettyPrint = out.OooOOOo();
        OooOOO0_2 parent = OooO0Oo;
        // Indent non-blank text when pretty printing calls for it.
        if (prettyPrint && ((OooooO0() == 0 && parent instanceof Element && ((Element) parent).o0000oOO().OooO0o() && !o00O0O()) || (out.OooOOO() && OooooOO().size() > 0 && !o00O0O()))) {
            Oooo00O(accum, depth, out);
        }
        // Whitespace is normalised only when pretty printing and Element.o0000Oo0 returns false
        // for the parent. Leading whitespace is stripped only when the parent is the Document
        // itself.
        boolean normaliseWhite = prettyPrint && !Element.o0000Oo0(OooO0Oo);
        boolean stripLeading = prettyPrint && parent instanceof Document;
        Entities.OooO0o0(accum, Oooooo(), out, false, normaliseWhite, stripLeading);
    }

    /**
     * Passes the stored text to OooOO0_2.OooO0o, so the result depends only on the text content.
     */
    public boolean o00O0O() {
        return o00Ooo0O.OooOO0_2.OooO0o(Oooooo());
    }

    @Override
    public OooOo00 clone() {
        return (OooOo00) super.clone();
    }

    public String ooOO() {
        return Oooooo();
    }

    @Override
    public String toString() {
        return Oooo0OO();
    }
}
