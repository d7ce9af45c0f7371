/*
 * Turns each speed sample into gauge and bar-chart data for up to 19 recent samples, kept in
 * static fields shared by all callers. buildChartData maps the speed to a needle angle and
 * rescales the bars so the largest sample is 15 tall. It then stores the sample and returns the
 * angle, a KB or MB label and the heights. resetHistory clears the history.
 */
package com.torvalio.scan;

import java.util.HashMap;

public class SpeedChartData {
    private static float[] speedHistory = new float[19];
    private static int historyCount = 0;
    private static int[] heightHistory = new int[19];
    
    public static HashMap buildChartData(float speed) {
        HashMap params = new HashMap();

        try {
            // A 20th sample clears the history and starts a new chart.
            if (historyCount == 19) {
                resetHistory();
            }
            
            float angle = 0f;
            // Each band adds 30 degrees after the first 60, e.g. a speed of 300 gives 90 +
            // 100*30/300 = 100; speeds above 10240 fall back to 0.
            if (speed <= 100) {
                angle = 60f * speed / 100f;
            } else if (speed <= 200) {
                angle = 60f + (speed - 100) * 30f / 100f;
            } else if (speed <= 500) {
                angle = 90f + (speed - 200) * 30f / 300f;
            } else if (speed <= 1000) {
                angle = 120f + (speed - 500) * 30f / 500f;
            } else if (speed <= 2048) {
                angle = 150f + (speed - 1000) * 30f / 1048f;
            } else if (speed <= 5120) {
                angle = 180f + (speed - 2048) * 30f / 3072f;
            } else if (speed <= 10240) {
                angle = 210f + (speed - 5120) * 30f / 5120f;
            } else {
                angle = 0f;
            }

            if (historyCount != 0) {
                int maxIndex = 0;
                for (int i = 0; i < historyCount; i++) {
                    if (heightHistory[i] == 15) {
                        maxIndex = i;
                        break;
                    }
                }
                float maxSpeed = speedHistory[maxIndex];
                // A new maximum rescales the older bars to speed/13 per unit, e.g. history 100
                // then a sample of 200 gives the old bar 6 and the new bar 15; positive samples
                // never drop below 1.
                if (speed > maxSpeed) {
                    float unit = speed / 13;
                    for (int i = 0; i < historyCount; i++) {
                        heightHistory[i] = (int) (speedHistory[i] / unit);
                        if (heightHistory[i] < 1 && speedHistory[i] > 0) {
                            heightHistory[i] = 1;
                        }
                    }
                    
                    heightHistory[historyCount] = 15;
                } else {
                    // Otherwise the bar is proportional to the current maximum, e.g. 50 against
                    // 200 gives 3.
                    heightHistory[historyCount] = (int) (15 * speed / maxSpeed);
                    if (heightHistory[historyCount] < 1 && speed > 0) {
                        heightHistory[historyCount] = 1;
                    }
                }
            } else {
                heightHistory[historyCount] = 15;
            }
            
            speedHistory[historyCount] = speed;
            historyCount++;
            
            String speedStr = speed + "KB";
            if (speed > 1024) {
                speedStr = speed / 1024 + "MB";
            }
            
            params.put("angle", angle);
            params.put("speed", speedStr);
            // The live static array goes into the map, so later calls change heights that were
            // already returned.
            params.put("heights", heightHistory);
        } catch (Exception e) {
            // 忽略
        }
        
        return params;
    }
    
    public static void resetHistory() {
        speedHistory = new float[19];
        historyCount = 0;
        heightHistory = new int[19];
    }

}
