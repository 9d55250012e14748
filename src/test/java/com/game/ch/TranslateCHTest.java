/*
 * Pins TranslateCH's behaviour with example strings: table lookups, cleanup of markup, numbers
 * placed in patterns, and the removeEn and isCNChar helpers.
 */
package com.game.ch;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TranslateCHTest {

    @Test
    public void getTextTranslatesTheGamesStrings() {
        assertEquals("开始", TranslateCH.getText("PLAY"));
        assertEquals("加载中...", TranslateCH.getText("Loading..."));
        assertEquals("Unknown words", TranslateCH.getText("Unknown words"));
        // Unknown text comes back unchanged, and a line is logged under GameApp, the tag Logger
        // uses.
        assertFalse(ShadowLog.getLogsForTag("GameApp").isEmpty());
    }

    @Test
    public void getTextCleansMarkupButKeepsSprites() {
        assertEquals("主界面", TranslateCH.getText("<b>$HOME</b>"));
        // Tags, the $ prefix, line breaks and trailing spaces are removed before the lookup.
        assertEquals("设置", TranslateCH.getText("SETT\nINGS    "));
        // Sprite tags are returned untouched, and "Ver 1.2" translates to an empty string.
        assertEquals("<sprite name=coin> $5", TranslateCH.getText("<sprite name=coin> $5"));
        assertEquals("", TranslateCH.getText("Ver 1.2"));
    }

    @Test
    public void numbersGoIntoTheirChinesePattern() {
        assertEquals("第12关", TranslateCH.getText("Level 12"));
        assertEquals("最佳成绩：300", TranslateCH.getText("BEST: 300"));
        assertEquals("等级提升到5级！", TranslateCH.replaceHasNumber("You reach level 5 in this race!"));
        // The number is taken out and put into the pattern. "1,024" contains a comma and comes
        // back unchanged.
        assertEquals("BEST: 1,024", TranslateCH.getText("BEST: 1,024"));
    }

    @Test
    public void removeEnAndIsCNChar() {
        // Tags and Latin letters are removed; the space and the digit are kept.
        assertEquals(" 1", TranslateCH.removeEn("<b>Go 1</b>"));
        assertTrue(TranslateCH.isCNChar(""));
        assertTrue(TranslateCH.isCNChar("Lv等"));
        // isCNChar is true for an empty string and for text containing a Chinese character, and
        // false for Latin-only text.
        assertFalse(TranslateCH.isCNChar("Lv"));
    }
}
