/*
 * Checks email addresses against a loose pattern and throws IllegalArgumentException on the first
 * one that fails.
 */
package com.garneno.hyb.message.event;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 邮件地址校验
 */
public class EmailAddressValidator {

	/**
	 * The whole string must be non-blank characters, exactly one @, then more non-blank
	 * characters. So a@b passes, while b.example.com and a@b@c fail.
	 */
	private static final Pattern EMAIL_ADDRESS = Pattern.compile("[^@\\s]+@[^@\\s]+");

	/**
	 * 校验单个邮件地址, null 不校验
	 * @param emailAddress 邮件地址
	 */
	public static void validateEmailAddress(String emailAddress) {
		if (emailAddress != null && !EMAIL_ADDRESS.matcher(emailAddress).matches()) {
			throw new IllegalArgumentException("Invalid email address: " + emailAddress);
		}
	}

	/**
	 * 校验邮件地址列表, 列表不能为空
	 * @param emailAddresses 邮件地址列表
	 */
	public static void validateEmailAddress(List<String> emailAddresses) {
		if (emailAddresses == null || emailAddresses.isEmpty()) {
			throw new IllegalArgumentException("No email recipient");
		}
		for (String emailAddress : emailAddresses) {
			// A null entry passes, because the single-address check skips null.
			validateEmailAddress(emailAddress);
		}
	}
}
