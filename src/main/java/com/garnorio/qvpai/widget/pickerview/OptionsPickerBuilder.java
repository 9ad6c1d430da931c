/*
 * Stores the context and both listeners in a PickerOptions. build then makes a bottom-sheet
 * OptionsPickerView from them and copies that PickerOptions' text size, line spacing, outer and
 * centre text colours, divider colour and visible item count onto its wheels. Each build call
 * makes a new picker, and all of them share the same listeners.
 */
package com.garnorio.qvpai.widget.pickerview;

import android.content.Context;

/**
 * Builds a bottom-sheet options picker: Confirm reports the chosen indexes to the select
 * listener, and the change listener hears each wheel coming to rest.
 */
public class OptionsPickerBuilder {

    private final PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        options.optionsSelectChangeListener = listener;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        // The package-private constructor gives the picker its own panel holding three wheels.
        OptionsPickerView<T> picker = new OptionsPickerView<>(options.context, options.optionsSelectListener);
        picker.setOptionsSelectChangeListener(options.optionsSelectChangeListener);
        picker.setTextContentSize(options.textSizeContent);
        picker.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        picker.setTextColorOut(options.textColorOut);
        picker.setTextColorCenter(options.textColorCenter);
        picker.setDividerColor(options.dividerColor);
        picker.setItemsVisible(options.itemsVisibleCount);
        return picker;
    }
}
