package com.garnorio.qvpai.widget.pickerview;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The settings a picker is built from: its listeners, the initial positions, labels, offsets and
 * look of the wheels. The callers read the same setting under the names they know (for example
 * option1, items1, selectedItem1 and initialOption1 are each the first wheel's starting index).
 */
public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int type;
    public Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;

    // starting positions
    public int option1, option2, option3;
    public int items1, items2, items3;
    public int selectedItem1, selectedItem2, selectedItem3;
    public int initialOption1, initialOption2, initialOption3;
    public int cursor1, cursor2, cursor3;
    public int offset1, offset2, offset3;

    // labels
    public String label1, label2, label3;
    public String labels1, labels2, labels3;
    public boolean labelEnabled = true;
    public boolean isCenterLabel = false;

    // horizontal text offsets in pixels
    public int xOffsetOne, xOffsetTwo, xOffsetThree;
    public int x_offset_one, x_offset_two, x_offset_three;
    public int xOffset1, xOffset2, xOffset3;

    // behaviour and look
    public boolean cyclic = false;
    public boolean cyclic1 = false, cyclic2 = false, cyclic3 = false;
    public Typeface font = Typeface.MONOSPACE;
    public int textSizeContent = 18;
    public int textSize = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public boolean dividerVisible = true;
    public float lineSpacingMultiplier = 1.6f;
    public float lineSpacing = 1.6f;
    public int itemsVisibleCount = 9;
    public boolean alphaGradient = false;

    public PickerOptions(int type) {
        this.type = type;
    }
}
