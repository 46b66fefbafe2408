package com.raltavik.hds.tinkkaoyan.bean;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * A chat contact in the friends list: nickname, IM username (phone), account id and avatar path,
 * ordered by the first letter of the nickname (A–Z, then "#").
 */
public class User implements Comparable<User> {
    private String name;
    private String friendsPho;
    private String friends_accountId;
    private String urlssss;
    private String firstLetter;

    public User(String name, String friendsPho, String friends_accountId, String headImg) {
        this.name = name;
        this.friendsPho = friendsPho;
        this.friends_accountId = friends_accountId;
        this.urlssss = headImg;
        this.firstLetter = firstLetterOf(name);
    }

    public String getName() {
        return name;
    }

    public String getFriendsPho() {
        return friendsPho;
    }

    public String getFriends_accountId() {
        return friends_accountId;
    }

    public String getHeadImg() {
        return urlssss;
    }

    /**
     * Upper-case letter A–Z, or "#" when the name is empty or does not start with a letter or a
     * Chinese character. Never null.
     */
    public String getFirstLetter() {
        return firstLetter;
    }

    @Override
    public int compareTo(User other) {
        String a = firstLetter;
        String b = other.firstLetter;
        if (a.equals(b)) {
            return 0;
        }
        if ("#".equals(a)) {
            return 1;
        }
        if ("#".equals(b)) {
            return -1;
        }
        return a.compareTo(b);
    }

    private static String firstLetterOf(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        c = Character.toUpperCase(c);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
