/*
 * Checks how PasswordBean splits a number and reads a typed base-36 code, and how CadastroBean
 * sums the decimal digits of a CPF and of a serial.
 */
package br.com.talverel.eroadAutoBlue.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegistrationBeansTest {
  @Test
  public void passwordSplitsIntoDaysAndAlgorithmAndReadsTypedLetters() {
    PasswordBean number = new PasswordBean(1234567L);
    assertEquals(4567, number.timestamp);
    // From 1234567 the expected timestamp is the last four decimal digits (4567) and the algorithm
    // the digit above them (3).
    assertEquals(3, number.algorithm);

    // the typed code is digits and letters, base 36: "2N9C" is 123456
    PasswordBean typed = new PasswordBean("2N9C");
    assertEquals(new PasswordBean(123456L), typed);
    assertEquals(3456, typed.timestamp);
    assertEquals(2, typed.algorithm);
  }

  @Test
  public void seedSumsTheDigitsOfCpfAndSerial() {
    // The CPF digits 1 through 9, then 0 and 1, sum to 46. The serial 0x1A2B3C4D is 439041101 in
    // decimal, whose digits sum to 23.
    CadastroBean seed = new CadastroBean(12345678901L, Long.parseLong("1A2B3C4D", 16));
    assertEquals(46, seed.sumCPF);
    assertEquals(23, seed.sumUid);
  }
}
