/*
 * Tests price conversion between a main and a reference instrument, where each direction is an
 * arithmetic text in Pmain or Pref that InstrumentRelationUtil evaluates. The node helper builds a
 * relation with fixed instrument names and the two formula texts. One test checks operator
 * precedence, brackets, unary minus and that the two formulas undo each other. The other checks
 * that a wrong variable, an unclosed bracket, a missing formula or a null relation each raise an
 * exception.
 */
package jedi.v7.P1.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import jedi.v7.P1.client.config.instrumentRelations.InstrumentsRelationNode;

class InstrumentRelationUtilTest {

    private static InstrumentsRelationNode node(String main2ref, String ref2main) {
        InstrumentsRelationNode node = new InstrumentsRelationNode();
        node.setMainInst("XAUUSD");
        node.setRefInst("XAUCNY");
        node.setPriceFun_main2ref(main2ref);
        node.setPriceFun_ref2main(ref2main);
        return node;
    }

    @Test
    void convertsBothWaysWithPrecedenceAndBrackets() throws Exception {
        // Worked through: 1000 * 31.1035 = 31103.5, / 10 = 3110.35, + 2 = 3112.35; the reverse
        // gives (3112.35 - 2) * 10 / 31.1035 = 1000.
        InstrumentsRelationNode n = node("Pmain * 31.1035 / 10 + 2", "(Pref - 2) * 10 / 31.1035");
        double ref = InstrumentRelationUtil.getRefInstrumentPrice(1000, n);
        assertEquals(1000 * 31.1035 / 10 + 2, ref, 1e-9);
        assertEquals(1000, InstrumentRelationUtil.getMainInstrumentPrice(ref, n), 1e-9);
        // A leading minus with no left operand is read as negation, so 3 becomes -3; the null
        // reverse formula is not used by this call.
        assertEquals(-3, InstrumentRelationUtil.getRefInstrumentPrice(3, node("-Pmain", null)), 1e-12);
    }

    @Test
    void refusesUnknownValuesBadTextAndMissingRelation() {
        assertThrows(Exception.class, () -> InstrumentRelationUtil.getRefInstrumentPrice(1, node("Pref * 2", null)));
        assertThrows(Exception.class, () -> InstrumentRelationUtil.getRefInstrumentPrice(1, node("(Pmain * 2", null)));
        // Converting back to the main price needs the ref2main text, which is null in this node.
        assertThrows(Exception.class, () -> InstrumentRelationUtil.getMainInstrumentPrice(1, node("Pmain", null)));
        assertThrows(Exception.class, () -> InstrumentRelationUtil.getRefInstrumentPrice(1, null));
    }
}
