/*
 * Builds a string one char per array element, XOR-ing each element with 39 plus its index.
 */
package app.service;

import app.util.text.MessageUtils;

public class CharDecoder {
   public static final int[] keyA = new int[]{};
   public static final int[] keyB = new int[]{};
   public static final int[] keyC = new int[]{};

   public static String decodeChars(int[] chars) {
      String decodeChar = "";

      for(int i = 0; i < chars.length; ++i) {
         // Addition binds tighter than ^, so element 0 is XORed with 39 and element 1 with 40.
         decodeChar = MessageUtils.newBuilderString(decodeChar).append((char)(39 + i ^ chars[i])).toString();
      }

      return decodeChar;
   }
}
