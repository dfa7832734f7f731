/*
 * Bridge whose version string is produced by decodeXor with a factor of 12227, since Color.argb
 * with all-zero components is 0. It returns no class and an empty handler map. decodeXor keeps its
 * factor and loop index in static fields of XorCipherState, guarded by that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public final class ColorBridge extends BridgeBase {
   /**
    * Only the low 16 bits of this key reach the output, because each xor result is cast to char.
    */
   private static long sKey = -8647021406490404399L;
   private static int sSeed = 1;
   private static int sCounter = 0;

   public ColorBridge(String name) {
      super(name);
   }

   @Override
   public final String getSdkVersion() {
      int step = sSeed + 77;
      sCounter = step % 128;

      String version = decodeXor("", Color.argb(0, 0, 0, 0) + 12227).intern();
      step = sSeed + 3;
      sCounter = step % 128;
      if(step % 2 != 0) {
         throw null;
      }

      return version;
   }

   @Override
   final Class findClass(String name) {
      int seed = sSeed;
      int step = seed + 97;
      sCounter = step % 128;
      if(step % 2 != 0) {
         ((ColorBridge)null).superHashCode();
         throw null;
      }

      seed += 87;
      sCounter = seed % 128;
      if(seed % 2 != 0) {
         throw null;
      }

      return null;
   }

   @Override
   final Map<String, BridgeBase.BridgeHandler> createHandlers() {
      HashMap<String, BridgeBase.BridgeHandler> handlers = new HashMap<>();
      int step = sSeed + 51;
      sCounter = step % 128;
      return handlers;
   }

   @Override
   public final boolean isReady() {
      int counter = sCounter;
      int step = counter + 47;
      sSeed = step % 128;
      int next = counter + 101;
      sSeed = next % 128;
      if(next % 2 == 0) {
         throw null;
      }

      return true;
   }

   // Decodes an obfuscated string by xoring each char with its position and the key.
   private static String decodeXor(String text, int factor) {
      char[] textChars = text != null ? text.toCharArray() : null;
      String result;

      synchronized(XorCipherState.sLock) {
         XorCipherState.sFactor = factor;
         // A null text leaves textChars null, so reading its length throws NullPointerException.
         char[] decoded = new char[textChars.length];
         XorCipherState.sIndex = 0;

         while(XorCipherState.sIndex < textChars.length) {
            // Multiplication binds tighter than xor, so each char is xored with index times factor
            // and with the long key, then cut to 16 bits; at index 2 the position term is 24454.
            decoded[XorCipherState.sIndex] = (char)(textChars[XorCipherState.sIndex] ^ XorCipherState.sIndex * XorCipherState.sFactor ^ sKey);
            XorCipherState.sIndex++;
         }

         result = new String(decoded);
      }

      return result;
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
