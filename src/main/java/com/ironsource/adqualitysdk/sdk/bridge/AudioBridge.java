/*
 * Bridge whose version string comes from running decodeChars on a fixed input, with a shift picked
 * from the sign of AudioTrack's maximum volume. It returns no class, an empty handler map, and
 * reports itself ready and supported. The decoder keeps its loop index and length in static fields
 * of ByteCipherState, so every decode holds that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;

import java.util.HashMap;
import java.util.Map;

public final class AudioBridge extends BridgeBase {
   private static boolean sUseChars = true;
   private static int sOffset = 165;
   private static int sCounterA = 1;
   /**
    * Checked before sUseChars in decodeChars; while it is true the byte branch runs and the text
    * and codes arguments are never read.
    */
   private static boolean sUseBytes = true;
   /**
    * Each input code, plus or minus the shift, indexes this table, and sOffset is subtracted from
    * the entry to give the output char.
    */
   private static char[] sTable = new char[0];
   private static int sCounterB = 0;

   public AudioBridge(String name) {
      super(name);
   }

   @Override
   public final String getSdkVersion() {
      int step = sCounterA + 109;
      sCounterB = step % 128;

      float maxVolume = AudioTrack.getMaxVolume();
      // The sign comparison yields 1, 0 or -1, so the shift is 127 for a positive maximum volume,
      // 126 for zero and 125 for a negative one.
      String version = decodeChars(null, (maxVolume > 0.0F?1:(maxVolume == 0.0F?0:-1)) + 126, null, "").intern();
      step = sCounterA + 29;
      sCounterB = step % 128;
      if(step % 2 != 0) {
         int fail = 97 / 0;
      }

      return version;
   }

   @Override
   final Class findClass(String name) {
      int step = sCounterB + 51;
      sCounterA = step % 128;
      if(step % 2 == 0) {
         ((AudioBridge)null).superHashCode();
         throw null;
      }

      return null;
   }

   @Override
   final Map<String, BridgeBase.BridgeHandler> createHandlers() {
      HashMap<String, BridgeBase.BridgeHandler> handlers = new HashMap<>();
      int step = sCounterB + 81;
      sCounterA = step % 128;
      if(step % 2 == 0) {
         throw null;
      }

      return handlers;
   }

   @Override
   public final boolean isReady() {
      int step = sCounterA + 99;
      int counter = sCounterB = step % 128;
      int next = counter + 21;
      sCounterA = next % 128;
      return true;
   }

   @Override
   public final boolean isSupported() {
      int counter = sCounterB;
      int step = counter + 17;
      sCounterA = step % 128;
      int next = counter + 63;
      sCounterA = next % 128;
      return true;
   }

   // Decodes an obfuscated string by reversed lookup in the substitution table.
   private static String decodeChars(String text, int shift, int[] codes, String raw) {
      try {
         // ISO-8859-1 gives one byte per char, but Java bytes are signed, so chars above 127
         // become negative values before the shift is added.
         byte[] rawBytes = raw != null ? raw.getBytes("ISO-8859-1") : null;
         char[] textChars = text != null ? text.toCharArray() : null;
         String result;

         synchronized(ByteCipherState.sLock) {
            char[] table = sTable;
            int offset = sOffset;
            if(sUseBytes) {
               char[] decoded = new char[ByteCipherState.sLength = rawBytes.length];
               ByteCipherState.sIndex = 0;

               while(ByteCipherState.sIndex < ByteCipherState.sLength) {
                  // Output is filled front to back while input is read back to front: for three
                  // bytes, decoded[0] comes from rawBytes[2] and decoded[2] from rawBytes[0].
                  decoded[ByteCipherState.sIndex] = (char)(table[rawBytes[ByteCipherState.sLength - 1 - ByteCipherState.sIndex] + shift] - offset);
                  ByteCipherState.sIndex++;
               }

               return new String(decoded);
            }

            if(sUseChars) {
               char[] decoded = new char[ByteCipherState.sLength = textChars.length];
               ByteCipherState.sIndex = 0;

               while(ByteCipherState.sIndex < ByteCipherState.sLength) {
                  decoded[ByteCipherState.sIndex] = (char)(table[textChars[ByteCipherState.sLength - 1 - ByteCipherState.sIndex] - shift] - offset);
                  ByteCipherState.sIndex++;
               }

               return new String(decoded);
            }

            char[] decoded = new char[ByteCipherState.sLength = codes.length];
            ByteCipherState.sIndex = 0;

            while(ByteCipherState.sIndex < ByteCipherState.sLength) {
               decoded[ByteCipherState.sIndex] = (char)(table[codes[ByteCipherState.sLength - 1 - ByteCipherState.sIndex] - shift] - offset);
               ByteCipherState.sIndex++;
            }

            result = new String(decoded);
         }

         return result;
      } catch (Throwable error) {
         // The generic cast in sneakyThrow lets the checked exception from getBytes leave this
         // method without a throws clause.
         throw sneakyThrow(error);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
