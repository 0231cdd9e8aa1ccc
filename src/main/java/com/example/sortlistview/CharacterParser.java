/*
 * Turns a string into pinyin one character at a time through pinyin4j. It uses one shared output
 * format, set once in the private constructor to lowercase, no tone marks and 'v' for ü.
 * getInstance hands out the single eagerly built instance, and getSelling builds the result.
 */
package com.example.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写，不带声调），其他字符原样保留
 */
public class CharacterParser {
	/**
	 * Built when the class loads, so getInstance never returns null and needs no locking.
	 */
	private static CharacterParser characterParser = new CharacterParser();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/** 整句转拼音，如“北京”得到“beijing” */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			char ch = chs.charAt(i);
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(ch, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// When the format is rejected, pinyin stays null and the character is appended
				// unchanged below.
				e.printStackTrace();
			}
			if (pinyin != null && pinyin.length > 0) {
				// A character with several readings keeps only the first, so the result can differ
				// from the reading meant in context.
				buffer.append(pinyin[0]);
			} else {
				// Characters with no pinyin are copied as they are, so "北京2" gives "beijing2".
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}
}
