package com.zenmedex.massarh;

import java.security.SecureRandom;

public class RandomStrings {

    private static final SecureRandom random = new SecureRandom();

    /**
     * Returns a string of the given length drawn at random from the given characters.
     */
    public static String randomString(String chars, int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }
}
