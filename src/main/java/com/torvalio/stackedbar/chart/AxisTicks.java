package com.torvalio.stackedbar.chart;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * A class for computing axis tick values.
 */
public class AxisTicks {
  private static final NumberFormat formatter = NumberFormat.getNumberInstance();

    /**
   * Given a raw step value (the difference between each tick), get the nearest
   * tick increment that would be considered "round".
   * 
   * @param range
   *            The raw step value.
   * @return the nearest round number step value.
   */
  private static double niceStep(final double range) {
    // exp is the power of ten of range, and base is range scaled into [1, 10). For example, 0.037
    // gives exp -2 and base 3.7, which rounds up to 5 and returns 0.05.
    final int exp = (int) Math.floor(Math.log10(range));
    final double base = range * Math.pow(10, -exp);

    double niceBase = 5;
    // Bases above 1 round up to 2, 5 or 10. A base of exactly 1 is kept.
    if (base > 5) {
      niceBase = 10;
    } else if (base > 2) {
      niceBase = 5;
    } else if (base > 1) {
      niceBase = 2;
    } else {
      niceBase = base;
    }

    return niceBase * Math.pow(10.0, exp);
  }

    /**
   * Creates numTicks + 1 evenly spaced tick values running from 0 to the
   * distance between the minimum and the maximum, each rounded to at most
   * five fraction digits.
   * 
   * @param min
   *          The axis minimum.
   * @param max
   *          The axis maximum.
   * @param numTicks
   *          The number of tick intervals.
   * @return A list of tick values.
   */
  public static List tickValues(final double min, final double max,
      final int numTicks) {
    // The formatter is a static NumberFormat shared by every call, and NumberFormat is not
    // thread-safe, so calls must not overlap.
    formatter.setMaximumFractionDigits(5);
    final List ticks = new ArrayList();
    final double[] range = niceRange(min, max, numTicks);
    final int numTicks2 = (int) ((range[1] - range[0]) / range[2]) + 1;
    for (int i = 0; i <= numTicks; i++) {
      // Values are offsets from min, not absolute positions. For example, min 10, max 20 and 4
      // ticks give 0, 2.5, 5, 7.5 and 10.
      double value = i * (max - min) / numTicks;
      try {
        // Formatting and then parsing rounds to five fraction digits in the default locale. If
        // parsing fails, the raw value is kept.
        value = formatter.parse(formatter.format(value)).doubleValue();
      } catch (final ParseException e) {
        // keep the unrounded value
      }
      ticks.add(Double.valueOf(value));
    }
    return ticks;
  }

    /**
     * Every element must be a Float, or the cast throws ClassCastException.
     */
    public static float[] toFloatArray(final List floats) {
        final float[] ret = new float[floats.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = ((Float) floats.get(i)).floatValue();
        }

        return ret;
    }





    /**
     * Returns start, end and step. For example, 0 and 10 with 4 ticks give step 5 and {0, 10, 5}.
     */
    private static double[] niceRange(double rmin, double rmax, final int numTicks) {

            final double[] ret;
            // Ranges this narrow return a zero step starting and ending at rmin.
            if (Math.abs(rmin - rmax) < 1.0000000116860974e-07) {
                ret = new double[] { rmin, rmin, 0 };
            } else {
                boolean descending = false;
                // After this block rmin always holds the larger value. descending records that the
                // input ran downward, which yields a negative step.
                if (rmin > rmax) {
                    descending = true;
                } else {
                    final double tmp = rmin;
                    rmin = rmax;
                    rmax = tmp;
                }

                final double tickStep = niceStep(Math.abs(rmin - rmax) / numTicks);
                final double initTick = Math.floor(rmin / tickStep) * tickStep;
                final double endTick = Math.ceil(rmax / tickStep) * tickStep;
                if (descending) {
                    ret = new double[] { initTick, endTick, -tickStep };
                } else {
                    ret = new double[] { endTick, initTick, tickStep };
                }
            }
            return ret;
        }


  /**
   * Every element must be a Double, or the cast throws ClassCastException.
   */
  public static double[] toDoubleArray(final List values) {
      final double[] ret = new double[values.size()];
      for (int i = 0; i < ret.length; i++) {
          ret[i] = ((Double) values.get(i)).doubleValue();
      }
      return ret;
  }

}
