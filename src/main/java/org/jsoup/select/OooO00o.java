/*
 * Runs an evaluator over the subtree under a root element, either collecting every match or
 * stopping at the first one. Both paths hand a callback object to OooO0o_2 together with the root,
 * and every candidate is tested as OooO0OO.OooO00o(root, element). Because the root is passed as
 * well, matching can depend on it. Only Element nodes are tested; other nodes are passed over.
 */
package org.jsoup.select;

import o00OooO.o000O0_2;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.OooOOO0_2;

public class OooO00o {
    /**
     * Results are added in the order the traversal calls OooO0O0, and the list is empty when
     * nothing matches.
     */
    public static Elements OooO00o(OooO0OO_2 eval, Element root) {
        Elements elements = new Elements();
        OooO0o_2.OooO0OO(new OooO00o_2(root, elements, eval), root);
        return elements;
    }


    /**
     * The filter keeps its result in OooO0O0, which starts as null. That field is read only after
     * traversal ends, so the method returns null when no element matches.
     */
    public static Element OooO0O0(OooO0OO_2 eval, Element root) {
        OooO0O0_2 filter = new OooO0O0_2(root, eval);
        OooO0o_2.OooO00o(filter, root);
        return OooO0O0_2.OooO0OO(filter);
    }


    /**
     * Collect elements.
     */
    public static class OooO00o_2 implements o000O0_2 {

        public final OooO0OO_2 OooO0OO;
        public final Element OooO00o;
        public final Elements OooO0O0;

        /**
         * The collected list is supplied by the caller and filled in place, so whoever holds it
         * sees each match as it is added.
         */
        public OooO00o_2(Element root, Elements collected, OooO0OO_2 evaluator) {
            this.OooO00o = root;
            this.OooO0O0 = collected;
            this.OooO0OO = evaluator;
        }

        @Override
        public void OooO0O0(OooOOO0_2 node, int depth) {
            if (node instanceof Element) {
                Element el = (Element) node;
                if (OooO0OO.OooO00o(OooO00o, el))
                    OooO0O0.add(el);
            }
        }

        /**
         * Left empty because collection happens entirely in OooO0O0.
         */
        @Override
        public void OooO00o(OooOOO0_2 node, int depth) {
        }
    }

    /**
     * Finds the first match.
     */
    public static class OooO0O0_2 implements NodeFilter {

        public final OooO0OO_2 OooO0OO;
        public final Element OooO00o;
        /**
         * Set once, on the first match, and then read by OooO0O0_2.OooO0OO.
         */
        public Element OooO0O0 = null;

        public OooO0O0_2(Element root, OooO0OO_2 evaluator) {
            this.OooO00o = root;
            this.OooO0OO = evaluator;
        }

        public static Element OooO0OO(OooO0O0_2 filter) {
            return filter.OooO0O0;
        }

        @Override
        public FilterResult OooO00o(OooOOO0_2 node, int depth) {
            // Always continues, so every node reaches OooO0O0, where matching and stopping are
            // decided.
            return FilterResult.CONTINUE;
        }

        @Override
        public FilterResult OooO0O0(OooOOO0_2 node, int depth) {
            if (node instanceof Element) {
                Element el = (Element) node;
                if (OooO0OO.OooO00o(OooO00o, el)) {
                    OooO0O0 = el;
                    // Returning STOP ends the traversal, so later matches are never seen and the
                    // first match in traversal order wins.
                    return FilterResult.STOP;
                }
            }

            return FilterResult.CONTINUE;
        }
    }
}
