/*
 * Pins PasswordValidator's rules at their edges. Lengths 6 and 17 fail while 8 and 16 pass. One
 * kind of character fails, while upper case with a symbol counts as two kinds and passes. Only a
 * space at either end counts as an edge space.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordValidatorTest {

    @Test
    public void needsEightToSixteenCharacters() {
        assertFalse(PasswordValidator.isValidPassword("abcde1"));
        assertTrue(PasswordValidator.isValidPassword("abcdefg1"));
        assertTrue(PasswordValidator.isValidPassword("abcdefghijklmn12"));
        assertFalse(PasswordValidator.isValidPassword("abcdefghijklmn123"));
    }

    @Test
    public void needsTwoKindsOfCharacter() {
        assertFalse(PasswordValidator.isValidPassword("abcdefgh"));
        assertFalse(PasswordValidator.isValidPassword("12345678"));
        assertTrue(PasswordValidator.isValidPassword("ABCDEFG!"));
    }

    @Test
    public void edgeSpaceIsOnlyALeadingOrTrailingSpace() {
        assertTrue(PasswordValidator.hasEdgeSpace(" abc"));
        assertTrue(PasswordValidator.hasEdgeSpace("abc "));
        assertFalse(PasswordValidator.hasEdgeSpace("a bc"));
    }
}
