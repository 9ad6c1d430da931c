/*
 * Static checks and small transforms for user input: ID numbers and the birthdays read from them,
 * nicknames, phone numbers, emails, passwords and codes, plus two string comparisons. Each check
 * uses String.matches or Matcher.matches, which must match the whole input, not just part of it.
 */
package app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {
	/**
	 * Reads the year from characters 6-9, the month from 10-11 and the day from 12-13, dropping a
	 * leading zero; a 15-character number has "19" put before its two-digit year first.
	 * "1990", "03" and "07" give "1990-3-7". Returns null under 15 characters.
	 */
	public static String getBirthdayFromIdCard(String idCard){
    	String birthday = null;
    	// Inputs of 16 or 17 characters skip the insertion and are read in the 18-character
    	// layout; a null idCard throws NullPointerException.
    	if(idCard.length()==15){
    		idCard = idCard.substring(0, 6) + "19" + idCard.substring(6);
    	}
    	if(idCard.length()>=15){
    		birthday = idCard.substring(6, 10) + "-" + (idCard.substring(10,11).equals("0") ? idCard.substring(11,12) : idCard.substring(10,12)) + "-" + (idCard.substring(12,13).equals("0") ? idCard.substring(13,14) : idCard.substring(12,14));
    		new StringBuilder().append("birthday=").append(birthday);
    	}
    	return birthday;
    }
	public static boolean isIdCardBirthdayMatch(String birthday, String idCard){
		// birthday is the receiver, so a null birthday throws, while a short idCard just yields
		// false.
		if(birthday.equals(getBirthdayFromIdCard(idCard))){
			return true;
		}else{
			return false;
		}
	}
	public static boolean isIdCardValid(String idCard)
	{
	  if(idCard.matches("^[\\d[A-Z]]{15}|[\\d[A-Z]]{18}$")){
	    return true;
	  }
	  return false;
	}
	@SuppressLint("DefaultLocale")
	public static boolean isIdCardValidIgnoreCase(String idCard)
	{
	  // toUpperCase lets lowercase letters pass the uppercase-only pattern, and a null idCard's
	  // NullPointerException is caught, giving false.
	  try{
	    idCard=idCard.toUpperCase();
	    return isIdCardValid(idCard);
	  }catch(Exception e){
	  }
	  return false;
	}
	public static boolean isGreaterThan600(long money)
	{
	  return money > 600;
	}
	public static boolean isNicknameValid(String nickname){
		// Allows ideographs from u4e00 to u9fa5, ASCII letters, digits, underscore and hyphen;
		// {0,} also accepts an empty nickname.
		Pattern pat=Pattern.compile("^[\u4e00-\u9fa5\\w-]{0,}$");
	    Matcher mc=pat.matcher(nickname);
	    return mc.matches();
	}
	public static String maskPhone(String phoneNumber){
		// Null, empty and strings under 7 characters come back unchanged; otherwise each 11-digit
		// run has its middle four masked, e.g. 12345678901 becomes 123****8901.
		if(TextUtils.isEmpty(phoneNumber) || phoneNumber.length()<7){
			return phoneNumber;
		}
		return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
	}
	
	public static boolean isPhoneValid(String phoneNumber){
	    // Exactly 11 digits starting with 1.
	    Pattern pat=Pattern.compile("1[0-9]{10}");
	    Matcher mc=pat.matcher(phoneNumber);
	    return mc.matches();
	}
	public static boolean isEmailValid(String email){
		Pattern pat=Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	    Matcher mc=pat.matcher(email);
	    return mc.matches();
	}
	public static boolean isEmpty(String string){
		return null==string || "".equals(string);
	}
	
	public static boolean isDigits(String string){
		// The lazy +? must still cover the whole string under matches, so this means one or more
		// digits; empty input is false.
		Pattern pat=Pattern.compile("\\d+?");
	    Matcher mc=pat.matcher(string);
	    return mc.matches();
	}
	
	public static boolean isPasswordValid(String password) {
        // 8 to 16 ASCII letters or digits, rejected if all letters or all digits, so both kinds
        // must appear: abcd1234 passes, abcdefgh fails.
        return password != null
            && password.matches("^[\\d[a-z][A-Z]]{8,16}$")
            && !password.matches("^[[a-z][A-Z]]{8,16}$")
            && !password.matches("^\\d{8,16}$");
    }
	public static boolean isSixDigitCode(String string) {
        if (string == null) {
            return false;
        }
        if (!string.matches("^\\d{6}$")) {
            return false;
        }
        return true;
    }
	/**
	 * 两个字符串进行业务上的比较，两者都为null时，返回false
	 */
	public static boolean isEqualNonNull(String string1, String string2) {
        // string2.equals(string1) is false when string1 is null, so only two equal non-null
        // strings give true.
        return string2 != null && string2.equals(string1) && string1 != null;
    }
	
	public static boolean isEqualNullSafe(String string1, String string2) {
        // Both null counts as equal and exactly one null as unequal; otherwise String.equals
        // decides.
        boolean isEqual = true;
        if (string1 == null && string2 == null){
        	isEqual = true;
        } else if(string1 == null && string2 != null){
        	isEqual = false;
        } else if(string2 == null && string1 != null){
        	isEqual = false;
        } else if (!string1.equals(string2)) {
            isEqual = false;
        }
        return isEqual;
    }
	
}
