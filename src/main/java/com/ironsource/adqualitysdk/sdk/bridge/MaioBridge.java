/*
 * Bridge to the Maio ad SDK. It reports MaioAds' own version and maps a fixed set of short and
 * fully qualified Maio type names to their classes. createHandlers exposes one handler,
 * setMaioAdsListener, which routes its argument through setListener to MaioAds.setMaioAdsListener.
 * decodeText is a standalone 16-bit block decoder whose loop index lives in DecodeState under its
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioBridge extends BridgeBase {
   private static char sKeyC = 16694;
   private static char sKeyB = 36058;
   private static char sKeyA = 7005;
   private static char sKeyD = 50028;
   private static int sCounter = 1;
   private static int sIndex = 0;

   private static void setListener(MaioAdsListenerInterface listener) {
      int step = sIndex + 115;
      sCounter = step % 128;
      int parity = step % 2;

      MaioAds.setMaioAdsListener(listener);
      if(parity == 0) {
         throw null;
      }

      step = sIndex + 63;
      sCounter = step % 128;
   }

   public MaioBridge(String name) {
      super(name);
   }

   @Override
   public final String getSdkVersion() {
      int step = sIndex + 85;
      sCounter = step % 128;

      String version = MaioAds.getSdkVersion();
      step = sCounter + 121;
      sIndex = step % 128;
      if(step % 2 != 0) {
         ((MaioBridge)null).superHashCode();
         throw null;
      }

      return version;
   }

   @Override
   final Class findClass(String name) {
      int step = sIndex + 117;
      sCounter = step % 128;
      // Starts at 3, so a matching case that sets no kind, such as the short HtmlBasedAdActivity,
      // resolves to HtmlBasedAdActivity.
      int kind = 3;

      // The hash picks a candidate case, and each case confirms with equals, so a different string
      // sharing that hash gets kind -1 and null.
      switch(name.hashCode()) {
      case -1799290762:
         if(name.equals("MaioAds")) {
            int next = sIndex + 7;
            sCounter = next % 128;
            kind = 0;
            break;
         }
         kind = -1;
         break;
      case -1455130644:
         if(name.equals("jp.maio.sdk.android.AdFullscreenActivity")) {
            int next = sIndex + 39;
            sCounter = next % 128;
            kind = 2;
            break;
         }
         kind = -1;
         break;
      case -1303622385: {
         if(name.equals("MaioAdsListenerInterface")) {
            kind = 7;
            break;
         }
         kind = -1;
         break;
      }
      case -1069735125:
         if(name.equals("MaioAdsInstance")) {
            kind = 5;
            break;
         }
         kind = -1;
         break;
      case -278703286: {
         if(name.equals("MaioAdsListener")) {
            kind = 6;
            break;
         }
         kind = -1;
         break;
      }
      case 357386522: {
         if(name.equals("HtmlBasedAdActivity")) {
            int next = sCounter + 71;
            sIndex = next % 128;
            break;
         }
         kind = -1;
         break;
      }
      case 1819361677:
         if(name.equals("AdFullscreenActivity")) {
            int next = sIndex + 33;
            sCounter = next % 128;
            if(next % 2 == 0) {
               kind = 0;
               break;
            }
            kind = 1;
            break;
         }
         kind = -1;
         break;
      case 1914325723:
         if(name.equals("jp.maio.sdk.android.HtmlBasedAdActivity")) {
            int next = sIndex + 17;
            sCounter = next % 128;
            // Both outcomes here, kind 3 on an even step or 4 otherwise, return
            // HtmlBasedAdActivity.
            if(next % 2 == 0) {
               break;
            }
            kind = 4;
            break;
         }
         kind = -1;
         break;
      default:
         kind = -1;
         break;
      }

      // Kinds 1 and 2 both return AdFullscreenActivity, and 3 and 4 both return
      // HtmlBasedAdActivity; -1, set for any unmatched name, returns null.
      switch(kind) {
      case 0:
         return MaioAds.class;
      case 1:
      case 2:
         return AdFullscreenActivity.class;
      case 3:
      case 4:
         return HtmlBasedAdActivity.class;
      case 5:
         return MaioAdsInstance.class;
      case 6:
         return MaioAdsListener.class;
      case 7: {
         Class<MaioAdsListenerInterface> listenerClass = MaioAdsListenerInterface.class;
         int next = sCounter + 69;
         sIndex = next % 128;
         if(next % 2 != 0) {
            int fail = 88 / 0;
         }
         return listenerClass;
      }
      default:
         return null;
      }
   }

   @Override
   final Map<String, BridgeBase.BridgeHandler> createHandlers() {
      Map<String, BridgeBase.BridgeHandler> handlers = new HashMap<>();
      // The handler takes the listener from the first argument and returns null; an argument of
      // another type fails the cast with ClassCastException.
      handlers.put("setMaioAdsListener", new BridgeBase.BridgeHandler() {
         @Override
         public final Object handle(List<Object> args, CallContext context) {
            setListener((MaioAdsListenerInterface)args.get(0));
            return null;
         }
      });
      int step = sCounter + 17;
      sIndex = step % 128;
      if(step % 2 != 0) {
         int fail = 21 / 0;
      }

      return handlers;
   }

   // Decodes an obfuscated string with 16 rounds of a block cipher over char pairs.
   private static String decodeText(String text, int length) {
      // Text is read two chars at a time, so its length must be even or textChars[sIndex + 1] goes
      // out of bounds; length then trims the result, e.g. four input chars with length 3 keep the
      // first three.
      char[] textChars = text != null ? text.toCharArray() : null;
      String result;

      synchronized(DecodeState.sLock) {
         char[] decoded = new char[textChars.length];
         DecodeState.sIndex = 0;
         char[] block = new char[2];

         while(DecodeState.sIndex < textChars.length) {
            block[0] = textChars[DecodeState.sIndex];
            block[1] = textChars[DecodeState.sIndex + 1];
            // The round constant is an int, not a char: it runs 58224, 17721, -22782 and keeps
            // falling by 40503 each round.
            int sum = 58224;

            for(int round = 0; round < 16; round++) {
               char high = block[1];
               char low = block[0];
               // Addition binds tighter than xor, so this is (low + sum) xor ((low << 4) + sKeyB)
               // xor ((low >>> 5) + sKeyC), subtracted from the high half and wrapped to 16 bits.
               char mixed = (char)(high - (low + sum ^ (low << 4) + sKeyB ^ (low >>> 5) + sKeyC));
               block[1] = mixed;
               int mixedKey = mixed + sum ^ (mixed << 4) + sKeyA;
               // The low half is updated from the new high half, so these two assignments must
               // stay in this order.
               block[0] = (char)(low - ((mixed >>> 5) + sKeyD ^ mixedKey));
               sum -= 40503;
            }

            decoded[DecodeState.sIndex] = block[0];
            decoded[DecodeState.sIndex + 1] = block[1];
            DecodeState.sIndex += 2;
         }

         result = new String(decoded, 0, length);
      }

      return result;
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
