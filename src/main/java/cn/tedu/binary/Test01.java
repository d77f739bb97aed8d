package cn.tedu.binary;

import java.math.BigInteger;

/**
 * Base-94 encoding of decimal numbers using the printable ASCII characters
 * '!' to '~' as digits.
 */
public class Test01 {
	public static void main(String[] args) {
		String s = "971551666609067957";
		String code = encode(s);
		String str = decode(code);
		System.out.println(code);
		System.out.println(str);
	}

	/**
	 * 94 digits, '!' to '~', with '!' as zero.
	 */
	static char[] digi = new char[94];
	static BigInteger radix;
	static {
		int i = 0;
		for (char c = '!'; c <= '~'; c++) {
			digi[i++] = c;
		}
		radix = BigInteger.valueOf(digi.length);
	}

	public static String encode(String str) {
		// 解析参数，得到数值大数。
		BigInteger num = new BigInteger(str, 10);
		// 用循环连续计算10进制数的余数。
		// A number never has more base-94 digits than decimal ones.
		char[] chs = new char[str.length()];
		int index = chs.length - 1;
		// do-while writes one digit even for zero, so "0" encodes as "!".
		do {
			// 得到余数
			int n = num.mod(radix).intValue();
			// 查表得到字符，填入表示。
			chs[index--] = digi[n];
			// 剩下对边求商。
			num = num.divide(radix);
			// 直到商为0
		} while (!(num.equals(BigInteger.ZERO)));
		// num就是得到的最终的计算结果。如果是“0”，转换不用写了，已经在digi中。
		//创建新字符串，从最后一次写入索引开始，到最后。那是最后一次写入元素。
		return new String(chs,index+1,chs.length-index-1);
	}

	public static String decode(String code){
	    //得到表头
		char first = '!';
		BigInteger num = BigInteger.ZERO;
		//从最高位字符到低位字符
		for (int i = 0; i < code.length(); i++) {
		   char c = code.charAt(i);
		   //得到位权（位码）
		   BigInteger n = BigInteger.valueOf(c-first);
		   //连续累乘基数+位权。
		   num = num.multiply(radix).add(n);
		}
		return num.toString(10);
	}
}
