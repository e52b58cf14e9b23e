package R2;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart's YAxis (R8 name a_2; the library is not served here). The range gets
 * 10% of room above and below the data.
 */
public class a_2 extends AxisBase {
    public final boolean rightSide;
    public float spaceTopPercent = 10f;
    public float spaceBottomPercent = 10f;

    public a_2(boolean rightSide) {
        this.rightSide = rightSide;
        b = 0f;
    }

    @Override
    public void computeAxis(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        // Flat data 5..5 gives 4.5..5.5 here, whereas MPAndroidChart's YAxis first pads by 1 each
        // way, giving 3.8..6.2.
        if (dataMin <= dataMax && range == 0f) {
            range = Math.abs(dataMax) == 0f ? 1f : Math.abs(dataMax);
        }
        super.computeAxis(dataMin - range * spaceBottomPercent / 100f, dataMax + range * spaceTopPercent / 100f);
    }
}
