/*
 * Turns English UI text from the game into Chinese display text. getText cleans the input by
 * removing markup, '$', newlines and four-space runs. It then handles loading text, version
 * strings and any text containing a digit, which goes to replaceHasNumber. Everything else is
 * looked up in an exact-match table. replaceHasNumber splits the digits from the rest of the text
 * and fills the digits into a Chinese template chosen by the non-digit remainder. removeEn and
 * isCNChar use the same letter pattern to strip Latin text or to test whether text is already
 * Chinese.
 */
package com.game.ch;

import com.game.app.Logger;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateCH {

	private static int index = 0;
	private static String[] diang = {".","..","..."};

    /**
     * Tags are removed before letters, so a tag such as "<b>" disappears whole: "<b>OK</b>好"
     * becomes "OK好" and then "好".
     */
    public static String removeEn(String str) {
    	// 匹配html标签的正则表达式
        String p = "</?[^>]+>";
        // 去除html标签
        str = str.replaceAll(p, "");
        String s = "[a-zA-z-$]";
        // 去除英文
        str = str.replaceAll(s, "");
    	return str;
    }

    /**
     * Returns true when the pattern finds nothing, which includes the empty string. Otherwise it
     * returns true only if at least one CJK ideograph is present: "Lv.3级" gives true, "Play" gives
     * false.
     */
    public static boolean isCNChar(String str) {
        String s = "[a-zA-z-$]";
        Pattern r = Pattern.compile(s);
        boolean isNoEn = !r.matcher(str).find();
        if(isNoEn){
        	return isNoEn;
        }
    	return checkStringContainChinese(str);
    }
    private static boolean checkStringContainChinese(String str) {
        char[] ch = str.toCharArray();
        for(int i=0;i<ch.length;i++){
            char c = ch[i];
            if(checkCharContainChinese(c)){
                return true;
            }
        }
        return false;
    }
    /**
     * Checks six CJK ideograph and radical blocks; the caller stops at the first character that
     * matches.
     */
    private static boolean checkCharContainChinese(char c){
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS == ub
              || Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS == ub
              || Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS == ub
              || Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT == ub
              || Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A == ub
              || Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B == ub){
            return true;
        }
        return false;
    }
    private static String getAppName(){
		return "";
	}
    public static String getText(String string){
		Logger.log("GameApp "+string);
		// Text with sprite markup is returned before any stripping, so the inline tag is kept
		// intact.
		if(string.contains("<sprite name")){
			return string;
		}
		string = string.replace("$", "");
		// 匹配html标签的正则表达式
        String p = "</?[^>]+>";
        // 去除html标签
        string = string.replaceAll(p, "");
        
        // After this, "Level\n 5" becomes "Level 5"; only runs of exactly four spaces are cut, so
        // shorter runs stay.
        string = string.replaceAll("\n", "");
        string = string.replaceAll("    ", "");
		// Uses contains rather than equals, so "Loading..." becomes "加载中..." with the surrounding
		// text kept.
		if(string.contains("Loading")){
			return string.replace("Loading","加载中");
		}
		// Any text containing "Ver " is blanked rather than translated.
		if(string.contains("Ver ")){
			return "";
		}
		// This runs before the table, so text with any digit never reaches the exact matches
		// below.
		if(isNumber(string)){
			string = replaceHasNumber(string);
			return string;
		}
		// Matches are exact and case-sensitive, and the first one wins; unmatched text is returned
		// cleaned but in English. "Removeads" maps to a single space, not an empty string.
		String name = string;
		if("Baby Beats".equals(string)){
            name = "宝贝节奏";
        }else if("Children Beats".equals(string)){
            name = "儿童节奏";
        }else if("Squid Game".equals(string)){
            name = "对抗游戏";
        }else if("Student Beats".equals(string)){
            name = "学生节奏";
        }else if("Gymer Beats".equals(string)){
            name = "健身节奏";
        }else if("Office Beats".equals(string)){
            name = "办公室节奏";
        }else if("Wedding Beats".equals(string)){
            name = "婚礼节奏";
        }else if("Old Beats".equals(string)){
            name = "怀旧节奏";
        }else if("Ghost Beats".equals(string)){
            name = "幽灵节奏";
        }else if("Background".equals(string)){
            name = "背景";
        }else if("SETTINGS".equals(string)){
            name = "设置";
        }else if("HOME".equals(string)){
            name = "主界面";
        }else if("RESTART".equals(string)){
            name = "重新开始";
        }else if("EASY".equals(string)){
            name = "简单";
        }else if("HARD".equals(string)){
            name = "困难";
        }else if("PLAY".equals(string)){
            name = "开始";
        }else if("MEDIUM".equals(string)){
            name = "中等";
        }else if("TUTORIAL".equals(string)){
            name = "教程";
        }else if("ENDLESS MODE".equals(string)){
            name = "无尽模式";
        }else if("LISTEN TO MUSIC".equals(string)){
            name = "聆听音乐";
        }else if("pause".equals(string)){
            name = "暂停";
        }else if("Music".equals(string)){
            name = "音乐";
        }else if("Sound".equals(string)){
            name = "音效";
        }else if("Active Ability".equals(string)){
            name = "拥有技能";
        }else if("Claim".equals(string)){
            name = "领取";
        }else if("Setting".equals(string)){
            name = "设置";
        }else if("Cannon".equals(string)){
        	name = "大炮";
        }else if("Cannon Laucher".equals(string)){
        	name = "火箭炮";
        }else if("GatlingGuns".equals(string)){
        	name = "转管炮";
        }else if("Large Cannon".equals(string)){
        	name = "加农炮";
        }else if("Galting".equals(string)){
        	name = "镀锌";
        }else if("Reward".equals(string)){
        	name = "奖励";
        }else if("Sheila".equals(string)){
        	name = "希拉";
        }else if("Shasa".equals(string)){
        	name = "沙萨";
        }else if("Use".equals(string)){
        	name = "使用";
        }else if("Using".equals(string)){
        	name = "使用中";
        }else if("Notice".equals(string)){
			name = "通知";
		}else if("Notice".equals(string)){
        	name = "快来了！！！谢谢你，请再试一次！";
        }else if("Level Up!".equals(string)){
        	name = "升级！";
		}else if("Next Station".equals(string)){
			name = "下一站";
		}else if("A gift from the Station!".equals(string)){
			name = "车站送的礼物！";
		}else if("Removeads".equals(string)) {
			name = " ";
		}else if("Exit level".equals(string) || "Exit Level".equals(string)) {
			name = "退出关卡";
		}else if("If you leave now,you will lose the lostyou have acquiredduring this race".equals(string)) {
			// The key is compared after newline removal; the Chinese result puts explicit line
			// breaks back in.
			name = "如果你现在离开，\n你将失去在关卡\n中获得的奖励！";
		}else if("Cancel".equals(string)) {
			name = "取消";
		}else if("Exit".equals(string)) {
			name = "退出";
		}else if("REVIVAL".equals(string) || "REVIVE".equals(string)) {
			name = "复活";
		}else if("YOU DIED!".equals(string)) {
			name = "失败";
		}else if("Replay".equals(string)) {
			name = "重新开始";
		}
        string = name;
		Logger.log("GameApp "+string);
		return string;
	}
	
	public static String replaceHasNumber(String string){
		// All digits are joined into one number, so "Level 12" yields "12".
		Pattern p = Pattern.compile("[^0-9]");  
        Matcher m = p.matcher(string);  
        String number = m.replaceAll("").trim();
        Logger.log("GameApp "+string+" 数字"+number);

        // Only the digits are removed, so surrounding spaces remain: "You reach level 5 in this
        // race!" leaves "You reach level  in this race!" with two spaces and becomes "等级提升到5级！".
        String replaceNumberString = string.replaceAll("\\d","");
        Logger.log("GameApp "+string+" 非数字"+replaceNumberString);

        ArrayList<String> strings = new ArrayList<String>();
        strings.add(replaceNumberString);
        strings.add(number);

        // The list always holds two entries here, so the template match always runs; a remainder
        // matching no template returns the input unchanged.
        if (strings.size() > 1) {
        	String preString = strings.get(0);
        	number = strings.get(1);
        	if("Dungeon ".equals(preString)){
                string = "地牢"+number;
            }else if("BEST: ".equals(preString)){
            	string = "最佳成绩："+number;
            }else if("SCORE: ".equals(preString)){
            	string = "当前得分："+number;
            }else if("Level ".equals(preString)){
            	string = "第"+number+"关";
            }else if("Step : ".equals(preString)){
            	string = "第"+number+"节";
            }else if("You reach level  in this race!".equals(preString)){
            	string = "等级提升到"+number+"级！";
            }else if("Lv.".equals(preString)){
            	string = "等级"+number;
            }
        }
        Logger.log("GameApp "+string);
		return string;
	}

	public static boolean isNumber(String str) { 
		// Matches when any ASCII digit appears; '.' does not cross newlines, but getText has
		// already removed them before calling this.
		Pattern pattern = Pattern.compile(".*[0-9].*"); 
		return pattern.matcher(str).matches();
	}
}
