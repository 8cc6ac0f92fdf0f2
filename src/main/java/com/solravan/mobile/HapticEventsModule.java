/*
 * Plays short vibrations for named haptic events requested from JavaScript. A static block fills
 * two lookup tables once per process: raw timing patterns, and VibrationEffect objects picked by
 * API level. generate uses whichever table the device can play and falls back to a fixed buzz if
 * the call throws.
 */
package com.solravan.mobile;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class HapticEventsModule extends ReactContextBaseJavaModule {
  private final Vibrator vibrator;
  /**
   * Waveform timings are in milliseconds and alternate wait and vibrate, starting with a wait:
   * this one waits 125 ms, then buzzes for 30 ms.
   */
  private static final long[] impactLightPattern = new long[]{125, 30};
  /**
   * Starts at once with a 10 ms buzz, a 20 ms pause and a 30 ms buzz; the heavy pattern below has
   * the same shape with 1 ms and 21 ms buzzes.
   */
  private static final long[] impactMediumPattern = new long[]{0, 10, 20, 30};
  private static final long[] impactHeavyPattern = new long[]{0, 1, 20, 21};

  private static final Map<String, long[]> hapticEventsPatternsMap = new HashMap<>();
  private static final Map<String, VibrationEffect> hapticEventsVibrationEffectsMap = new HashMap<>();

  static {
    // From O up to just before Q, the patterns are wrapped as one-shot waveforms, where -1 means
    // no repeat. Below O this map stays empty, and only the pattern table is used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      hapticEventsVibrationEffectsMap.put("impactLight", VibrationEffect.createWaveform(impactLightPattern, -1));
      hapticEventsVibrationEffectsMap.put("impactMedium", VibrationEffect.createWaveform(impactMediumPattern, -1));
      hapticEventsVibrationEffectsMap.put("impactHeavy", VibrationEffect.createWaveform(impactHeavyPattern, -1));
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      hapticEventsVibrationEffectsMap.put("impactLight", VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK));
      hapticEventsVibrationEffectsMap.put("impactMedium", VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
      hapticEventsVibrationEffectsMap.put("impactHeavy", VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK));
    }
    hapticEventsPatternsMap.put("impactLight", impactLightPattern);
    hapticEventsPatternsMap.put("impactMedium", impactMediumPattern);
    hapticEventsPatternsMap.put("impactHeavy", impactHeavyPattern);
  }

  public HapticEventsModule(ReactApplicationContext reactContext) {
    super(reactContext);
    vibrator = (Vibrator) getReactApplicationContext().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
  }

  /**
   * Blocks the JavaScript caller until the vibrate call returns; an unrecognised event name looks
   * up null in either map.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public void generate(String eventName) {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(hapticEventsVibrationEffectsMap.get(eventName));
      } else {
        vibrator.vibrate(hapticEventsPatternsMap.get(eventName), -1);
      }
    } catch (Exception e) {
      // Any exception from the vibrate call ends in a fixed 40 ms vibration instead.
      vibrator.vibrate(40);
    }
  }

  @Override
  public String getName() {
    return "HapticEventsModule";
  }
}
