/*
 * Prints one small integer as padded decimal and as hexadecimal.
 */
package cn.tedu.binary;

public class Test2 {
    public static void main(String[] args) {
		// Prints "0006  6": four digits zero-padded, two spaces, then hex.
		System.out.printf("%04d  %x",6,6);
	}
}
