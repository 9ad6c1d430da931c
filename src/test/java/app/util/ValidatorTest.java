package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SMS login (J04) checks the number with isPhoneValid and shows it masked once the code is sent. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {
    @Test
    public void phoneIsElevenDigitsStartingWithOneAndIsMaskedInTheMiddle() {
        assertTrue(Validator.isPhoneValid("13800138000"));
        assertFalse(Validator.isPhoneValid("1380013800"));
        assertFalse(Validator.isPhoneValid("23800138000"));
        assertFalse(Validator.isPhoneValid("138001380001"));
        assertEquals("138****8000", Validator.maskPhone("13800138000"));
        assertEquals("12345", Validator.maskPhone("12345"));
    }
}
