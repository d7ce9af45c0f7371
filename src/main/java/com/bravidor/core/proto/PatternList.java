package com.bravidor.core.proto;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A list of regular expressions; a string matches when any of them is found in it.
 */
public class PatternList {

	private List<Pattern> patterns = new ArrayList<Pattern>();

	public PatternList addPattern(String regex) {
		// An invalid regex throws PatternSyntaxException here, at add time, rather than when
		// matching.
		patterns.add(Pattern.compile(regex));
		return this;
	}

	public PatternList addCaseInsensitivePattern(String regex) {
		patterns.add(Pattern.compile(regex, Pattern.CASE_INSENSITIVE));
		return this;
	}

	public boolean matchesAny(String value) {
		if (value == null) {
			// Null never matches. An empty list matches nothing either.
			return false;
		}
		for (Pattern pattern : patterns) {
			// find rather than matches, so a pattern may hit anywhere in the string. Anchor it
			// with ^ and $ to require the whole string.
			if (pattern.matcher(value).find()) {
				return true;
			}
		}
		return false;
	}
}
