/*
 * Checks the static helpers of PersistHelper against fixed inputs and expected outputs: identifier
 * validation, changing the case of a first or last letter, camel-case conversion, and collecting
 * Restriction values into a parameter array. As a TestCase subclass, each public method whose name
 * starts with "test" is run, with or without the annotation.
 */
package spring.persist.helper;

import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import org.junit.Test;

public class PersistHelperTest extends TestCase {
	@Test
	public void testIsJavaVariable(){
		// Accepted names start with a letter, "_" or "$" and continue with letters, digits, "_" or
		// "$".
		assertEquals(true, PersistHelper.isJavaVariable("abcD"));
		assertEquals(true, PersistHelper.isJavaVariable("ABCD"));
		assertEquals(true, PersistHelper.isJavaVariable("abc_def"));
		assertEquals(true, PersistHelper.isJavaVariable("abc$_def"));
		assertEquals(true, PersistHelper.isJavaVariable("abc1_def"));
		assertEquals(true, PersistHelper.isJavaVariable("abcdef"));
		assertEquals(true, PersistHelper.isJavaVariable("abcD_def"));
		assertEquals(true, PersistHelper.isJavaVariable("_abcD_def"));
		assertEquals(true, PersistHelper.isJavaVariable("$abcD_def"));
		// A leading digit or punctuation mark is rejected, as is a hyphen anywhere in the name.
		assertEquals(false, PersistHelper.isJavaVariable("1abcd_def"));
		assertEquals(false, PersistHelper.isJavaVariable("+abcd_def"));
		assertEquals(false, PersistHelper.isJavaVariable("-abcd_def"));
		assertEquals(false, PersistHelper.isJavaVariable("#abcd_def"));
		assertEquals(false, PersistHelper.isJavaVariable("@abcd_def"));
		assertEquals(false, PersistHelper.isJavaVariable("abcd-_def"));
	}
	
	@Test
	public void testToUpperCaseWithFirstLetter(){
		assertEquals("Abcd", PersistHelper.toUpperCaseWithFirstLetter("abcd"));
		// A first character that is not a letter is left as it is.
		assertEquals("1abcd", PersistHelper.toUpperCaseWithFirstLetter("1abcd"));
		assertEquals("$abcd", PersistHelper.toUpperCaseWithFirstLetter("$abcd"));
	}
	
	@Test
	public void testToUpperCaseWithLastLetter(){
		assertEquals("abcD", PersistHelper.toUpperCaseWithLastLetter("abcd"));
		assertEquals("1abcD", PersistHelper.toUpperCaseWithLastLetter("1abcd"));
		assertEquals("$abcD", PersistHelper.toUpperCaseWithLastLetter("$abcd"));
	}
	
	@Test
	public void testToLowerCaseWithFirstLetter(){
		assertEquals("aBCd", PersistHelper.toLowerCaseWithFirstLetter("ABCd"));
		assertEquals("1aBCd", PersistHelper.toLowerCaseWithFirstLetter("1aBCd"));
		assertEquals("$aBCd", PersistHelper.toLowerCaseWithFirstLetter("$aBCd"));
	}
	
	@Test
	public void testToLowerCaseWithLastLetter(){
		assertEquals("ABCd", PersistHelper.toLowerCaseWithLastLetter("ABCD"));
		assertEquals("1ABCd", PersistHelper.toLowerCaseWithLastLetter("1ABCD"));
		assertEquals("$ABCd", PersistHelper.toLowerCaseWithLastLetter("$ABCD"));
	}
	
	@Test
	public void testToUpperCamelCase(){
		assertEquals("ABCD", PersistHelper.toUpperCamelCase("ABCD"));
		assertEquals("ABCD", PersistHelper.toUpperCamelCase("aBCD"));
		// Each underscore is dropped and the letter after it is upper-cased; a digit or "$" after
		// an underscore stays unchanged, as the next two cases show.
		assertEquals("ABCDHef", PersistHelper.toUpperCamelCase("aBCD_hef"));
		assertEquals("ABCDHef", PersistHelper.toUpperCamelCase("aBCD_Hef"));
		assertEquals("ABCD1hef", PersistHelper.toUpperCamelCase("aBCD_1hef"));
		assertEquals("ABCD1hef$helllo", PersistHelper.toUpperCamelCase("aBCD_1hef_$helllo"));
		
		// A leading digit must raise IllegalArgumentException; any other exception type fails the
		// test.
		try {
			PersistHelper.toUpperCamelCase("1ABCD");
			// fail throws an Error rather than an Exception, so the catch below does not swallow
			// it.
			fail("这儿应该有异常抛出");
		} catch (Exception e) {
			if(e instanceof IllegalArgumentException)
				assertTrue(true);
			else 
				assertTrue(false);
		}
	}
	
	public void testToLowerCamelCase(){
		assertEquals("aBCD", PersistHelper.toLowerCamelCase("ABCD"));
		assertEquals("aBCD", PersistHelper.toLowerCamelCase("ABCD"));
		assertEquals("aBCDHef", PersistHelper.toLowerCamelCase("ABCD_hef"));
		assertEquals("aBCDHef", PersistHelper.toLowerCamelCase("ABCD_Hef"));
		assertEquals("aBCD1hef", PersistHelper.toLowerCamelCase("ABCD_1hef"));
		assertEquals("aBCD1hef$helllo", PersistHelper.toLowerCamelCase("ABCD_1hef_$helllo"));
		
		try {
			PersistHelper.toLowerCamelCase("1ABCD");
			fail("这儿应该有异常抛出");
		} catch (Exception e) {
			if(e instanceof IllegalArgumentException)
				assertTrue(true);
			else 
				assertTrue(false);
		}
	}

	public void testRestrictionsValueArray() {
		List<Restriction> restrictions = Arrays.asList(Restriction.eq("id", "1234567890"), Restriction.notEq("id",
				"1234567890"), Restriction.ge("id", "13"), Restriction.gt("id", "13"), Restriction.le("id", "13"),
				Restriction.lt("id", "13"), Restriction.in("id", "13", "14", "15"), Restriction.notIn("id", "13", "14",
						"15"), Restriction.like("id", "13"), Restriction.notLike("id", "13"), Restriction.between("id",
						23, 45), Restriction.isNull("id"), Restriction.isNotNull("id"), Restriction.orderByAsc("date",
						"birthday"), Restriction.orderByDesc("date", "birthday"));

		// The expected 16 counts one value for each of the six comparisons, three each for in and
		// notIn, one for each like form and two for between, so the null checks and orderings add
		// none; that places 23 and 45 at indexes 14 and 15.
		Object[] os = PersistHelper.restrictionsValueArray(restrictions);
		assertEquals(16, os.length);
		assertEquals("1234567890", os[0]);
		assertEquals("1234567890", os[1]);
		assertEquals(Integer.valueOf(23), os[14]);
		assertEquals(Integer.valueOf(45), os[15]);
	}
}
