/*
 * Placeholder bridge that reports the fixed version 1.0.0, returns no class and an empty handler
 * map, and is always supported. Its readiness follows the parity of a static counter. decodeString
 * is a standalone rolling char decoder whose loop state lives in CharCipherState under its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class StubBridge extends BridgeBase {
   private static int sRotation = 0;
   private static long sKey = 0L;
   private static int sSeed = 1;
   private static char sMask = 0;
   private static int sSalt = -703389678;

   public StubBridge(String name) {
      super(name);
   }

   @Override
   public final String getSdkVersion() {
      int step = sSeed + 85;
      sRotation = step % 128;

      String version = "1.0.0";
      step = sSeed + 59;
      sRotation = step % 128;
      if(step % 2 != 0) {
         throw null;
      }

      return version;
   }

   @Override
   final Class findClass(String name) {
      int step = sSeed + 99;
      sRotation = step % 128;
      if(step % 2 != 0) {
         ((StubBridge)null).superHashCode();
         throw null;
      }

      return null;
   }

   @Override
   final Map<String, BridgeBase.BridgeHandler> createHandlers() {
      HashMap<String, BridgeBase.BridgeHandler> handlers = new HashMap<>();
      int step = sRotation + 9;
      sSeed = step % 128;
      if(step % 2 == 0) {
         ((StubBridge)null).superHashCode();
         throw null;
      }

      return handlers;
   }

   @Override
   public final boolean isReady() {
      int seed = sSeed;
      int step = seed + 27;
      sRotation = step % 128;
      // Ready is true when sSeed + 27 is even, that is when sSeed is odd; the initial sSeed of 1
      // gives 28.
      boolean ready = step % 2 == 0;
      seed += 95;
      sRotation = seed % 128;
      if(seed % 2 != 0) {
         throw null;
      }

      return ready;
   }

   @Override
   public final boolean isSupported() {
      int step = sSeed + 45;
      sRotation = step % 128;
      return true;
   }

   // Decodes an obfuscated string literal with a rolling character cipher.
   private static String decodeString(String seed, char mask, String data, int offset, String key) {
      char[] keyChars = key != null ? key.toCharArray() : null;
      char[] dataChars = data != null ? data.toCharArray() : null;
      char[] seedChars = seed != null ? seed.toCharArray() : null;
      String result;

      synchronized(CharCipherState.sLock) {
         // Seed and key both need at least four chars, because slots up to index 3 are read and
         // written.
         char[] state = seedChars.clone();
         char[] keyState = keyChars.clone();
         state[0] = (char)(mask ^ state[0]);
         keyState[2] += (char)offset;
         int length = dataChars.length;
         char[] decoded = new char[length];
         CharCipherState.sIndex = 0;

         while(CharCipherState.sIndex < length) {
            // Slots rotate with the index: at index 0 the key slot is 2 and the written slot 3; at
            // index 1 they are 3 and 0.
            int keySlot = (CharCipherState.sIndex + 2) % 4;
            int stateSlot = (CharCipherState.sIndex + 3) % 4;
            // With state[0] = 2 and keyState[2] = 5, the value is (65436 + 5) % 65535 = 65441. The
            // next line's carry reads state[stateSlot] before it is overwritten, so the order
            // matters.
            CharCipherState.sValue = (char)((state[CharCipherState.sIndex % 4] * 32718 + keyState[keySlot]) % 65535);
            keyState[stateSlot] = (char)((state[stateSlot] * 32718 + keyState[keySlot]) / 65535);
            state[stateSlot] = CharCipherState.sValue;
            int index = CharCipherState.sIndex;
            char encoded = dataChars[CharCipherState.sIndex];
            // The new state is xored with the input char and the static key, salt and mask, then
            // cut to 16 bits; the mask parameter affected only state[0].
            decoded[index] = (char)(state[stateSlot] ^ encoded ^ sKey ^ sSalt ^ sMask);
            CharCipherState.sIndex++;
         }

         result = new String(decoded);
      }

      return result;
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
