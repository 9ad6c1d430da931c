/*
 * Keeps three wheel slots, filled either from the WheelViews found in a given layout or from three
 * wheels added to a PickerPanel, and links them through item-selected listeners. Turning wheel one
 * refills wheels two and three, and turning wheel two refills wheel three. Every turn tells the
 * change listener the three current indexes. Indexes asked for through setCurrentItems are stored,
 * so setPicker applies them again when data arrives. Each wheel access checks for an empty slot,
 * so a layout with fewer than three wheels works with the ones it has.
 */
package com.garnorio.qvpai.widget.pickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to three linked wheels: the second shows the list belonging to the first wheel's item, the
 * third the list belonging to the second's. Placed on a layout, it drives the WheelViews inside
 * it (in layout order); built by {@link OptionsPickerBuilder}, it is a bottom sheet of its own
 * whose Confirm reports the chosen indexes.
 */
public class OptionsPickerView<T> {

    /**
     * Slots 0 to 2 in wheel order. A slot stays null when the layout had fewer wheels.
     */
    private final WheelView[] wheels = new WheelView[3];
    private final boolean isRestoreItem;
    /**
     * The last indexes asked for, applied again by setPicker.
     */
    private final int[] initial = new int[3];
    private List<? extends T> items1;
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;
    private OnOptionsSelectChangeListener changeListener;
    /**
     * Set only by the builder constructor. It is null for a picker on a layout, where show,
     * dismiss and setDecorView do nothing.
     */
    private PickerPanel panel;
    private String[] labels = new String[3];
    private boolean labelEnabled = true;

    /**
     * @param view          the layout holding the wheels
     * @param isRestoreItem when the first wheel turns, start the next wheels at their first item
     *                      (otherwise they keep their index as far as the new list allows)
     */
    public OptionsPickerView(LinearLayout view, boolean isRestoreItem) {
        this.isRestoreItem = isRestoreItem;
        List<WheelView> found = new ArrayList<>();
        collectWheels(view, found);
        // Wheels are taken in depth-first layout order, and any WheelView after the third is
        // ignored.
        for (int i = 0; i < 3 && i < found.size(); i++) {
            wheels[i] = found.get(i);
        }
        listen();
    }

    OptionsPickerView(Context context, final OnOptionsSelectListener selectListener) {
        this.isRestoreItem = false;
        panel = new PickerPanel(context, new PickerPanel.OnConfirmListener() {
            @Override
            public void onConfirm(View confirmView) {
                // The indexes are read when Confirm is tapped. Without a select listener, the tap
                // reports nothing here.
                if (selectListener != null) {
                    int[] current = getCurrentItems();
                    selectListener.onOptionsSelect(current[0], current[1], current[2], confirmView);
                }
            }
        });
        for (int i = 0; i < 3; i++) {
            wheels[i] = panel.addWheel();
        }
        listen();
    }

    private static void collectWheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), found);
            }
        }
    }

    private void listen() {
        if (wheels[0] != null) {
            wheels[0].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // With isRestoreItem, the linked wheels start at 0. Otherwise they ask for
                    // their current index, and fillLinked clamps it to the new list.
                    int second = isRestoreItem || wheels[1] == null ? 0 : wheels[1].getCurrentItem();
                    int third = isRestoreItem || wheels[2] == null ? 0 : wheels[2].getCurrentItem();
                    fillLinked(index, second, third);
                    notifyChanged();
                }
            });
        }
        if (wheels[1] != null) {
            wheels[1].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    int third = isRestoreItem || wheels[2] == null ? 0 : wheels[2].getCurrentItem();
                    // Wheel three's list depends on both wheel one's and wheel two's indexes, so
                    // wheel one's index is read from the wheel itself.
                    fillThird(current(0), index, third);
                    notifyChanged();
                }
            });
        }
        if (wheels[2] != null) {
            wheels[2].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Wheel three has no dependent wheel, so only the change listener hears about
                    // it.
                    notifyChanged();
                }
            });
        }
    }

    private int current(int wheel) {
        return wheels[wheel] == null ? 0 : wheels[wheel].getCurrentItem();
    }

    private void notifyChanged() {
        // With no change listener set, turns refill wheels but report nothing.
        if (changeListener != null) {
            int[] current = getCurrentItems();
            changeListener.onOptionsSelectChanged(current[0], current[1], current[2]);
        }
    }

    /**
     * Returns the inner list at index. A null outer list, an index out of range or a null entry
     * gives a new empty list, so a missing branch shows as an empty wheel.
     */
    private static <E> List<? extends E> at(List<? extends List<? extends E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) {
            return new ArrayList<E>();
        }
        return lists.get(index);
    }

    /** Fills wheels two and three for the first wheel's item and sets their positions. */
    private void fillLinked(int first, int second, int third) {
        if (wheels[1] != null && items2 != null) {
            List<? extends T> list = at(items2, first);
            wheels[1].setAdapter(list);
            // Clamps to the last index of the new list: asking for 5 in a 3-item list gives 2, and
            // an empty list gives 0.
            wheels[1].setCurrentItem(Math.min(second, Math.max(0, list.size() - 1)));
        }
        // Wheel two's index is read back after it is set, so wheel three is filled for the index
        // wheel two actually shows.
        fillThird(first, current(1), third);
    }

    private void fillThird(int first, int second, int third) {
        if (wheels[2] != null && items3 != null) {
            // Two lookups: first the lists for wheel one's item, then the list for wheel two's
            // item inside them.
            List<? extends T> list = at(at(items3, first), second);
            wheels[2].setAdapter(list);
            wheels[2].setCurrentItem(Math.min(third, Math.max(0, list.size() - 1)));
        }
    }

    // ---- data ----

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2,
                          List<? extends List<? extends List<? extends T>>> options3) {
        this.items1 = options1;
        this.items2 = options2;
        this.items3 = options3;
        if (wheels[0] != null) {
            wheels[0].setAdapter(options1);
        }
        if (wheels[1] != null) {
            // A null level hides its wheel, and getCurrentItems then reports 0 for that wheel.
            wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        }
        if (wheels[2] != null) {
            wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        }
        // Applies again any indexes set before the data, which also fills wheels two and three.
        setCurrentItems(initial[0], initial[1], initial[2]);
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2) {
        setPicker(options1, options2, null);
    }

    /** Turns the wheels to these indexes (kept for a picker whose data comes later). */
    public void setCurrentItems(int option1, int option2, int option3) {
        initial[0] = option1;
        initial[1] = option2;
        initial[2] = option3;
        // Before setPicker, the indexes are only stored. Once data exists, wheel one is moved, and
        // the others are filled for the index wheel one reports after the move.
        if (wheels[0] != null && items1 != null) {
            wheels[0].setCurrentItem(option1);
            fillLinked(wheels[0].getCurrentItem(), option2, option3);
        }
    }

    /**
     * setSelectedItems, setInitialOptions, setCursors and setOffsets each only call
     * setCurrentItems.
     */
    public void setSelectedItems(int option1, int option2, int option3) {
        setCurrentItems(option1, option2, option3);
    }

    public void setInitialOptions(int option1, int option2, int option3) {
        setCurrentItems(option1, option2, option3);
    }

    public void setCursors(int option1, int option2, int option3) {
        setCurrentItems(option1, option2, option3);
    }

    public void setOffsets(int option1, int option2, int option3) {
        setCurrentItems(option1, option2, option3);
    }

    /** The index on each wheel (0 for a wheel not shown). */
    public int[] getCurrentItems() {
        int[] current = new int[3];
        for (int i = 0; i < 3; i++) {
            // Visibility is checked, so a wheel hidden by setPicker reports 0 whatever its own
            // index is.
            current[i] = wheels[i] == null || wheels[i].getVisibility() != View.VISIBLE ? 0 : wheels[i].getCurrentItem();
        }
        return current;
    }

    public void setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
    }

    // ---- dialog ----

    /** Shows a picker made by the builder. */
    public void show() {
        if (panel != null) {
            panel.show();
        }
    }

    public void dismiss() {
        if (panel != null) {
            panel.dismiss();
        }
    }

    void setDecorView(ViewGroup decorView) {
        if (panel != null) {
            panel.setDecorView(decorView);
        }
    }

    // ---- look ----

    public void setLabels(String label1, String label2, String label3) {
        // Replaces all three labels at once. applyLabels then puts them on the wheels that exist.
        labels = new String[]{label1, label2, label3};
        applyLabels();
    }

    public void setLabelEnabled(boolean labelEnabled) {
        this.labelEnabled = labelEnabled;
        applyLabels();
    }

    private void applyLabels() {
        for (int i = 0; i < 3; i++) {
            if (wheels[i] != null) {
                // With labels off, each wheel gets null, but the labels are kept so that turning
                // labels back on restores them.
                wheels[i].setLabel(labelEnabled ? labels[i] : null);
            }
        }
    }

    public void isCenterLabel(boolean centerLabel) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.isCenterLabel(centerLabel);
            }
        }
    }

    public void setCenterLabel(boolean centerLabel) {
        isCenterLabel(centerLabel);
    }

    /**
     * Called by the builder with an int size, which is widened to a float.
     */
    public void setTextContentSize(int sp) {
        setTextSize(sp);
    }

    public void setTextSize(float sp) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setTextSize(sp);
            }
        }
    }

    public void setTextXOffset(int offset1, int offset2, int offset3) {
        // The n-th offset goes to the n-th wheel. Offsets for empty slots are dropped.
        int[] offsets = {offset1, offset2, offset3};
        for (int i = 0; i < 3; i++) {
            if (wheels[i] != null) {
                wheels[i].setTextXOffset(offsets[i]);
            }
        }
    }

    public void setXOffsets(int offset1, int offset2, int offset3) {
        setTextXOffset(offset1, offset2, offset3);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        // The n-th flag goes to the n-th wheel.
        boolean[] cyclic = {cyclic1, cyclic2, cyclic3};
        for (int i = 0; i < 3; i++) {
            if (wheels[i] != null) {
                wheels[i].setCyclic(cyclic[i]);
            }
        }
    }

    /**
     * Applies one flag to all three wheels.
     */
    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setTypeface(Typeface typeface) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setTypeface(typeface);
            }
        }
    }

    public void setDividerColor(int color) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setDividerColor(color);
            }
        }
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setDividerType(dividerType);
            }
        }
    }

    public void setDividerVisible(boolean visible) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setDividerVisible(visible);
            }
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setLineSpacingMultiplier(multiplier);
            }
        }
    }

    /**
     * The same as setLineSpacingMultiplier.
     */
    public void setLineSpacing(float multiplier) {
        setLineSpacingMultiplier(multiplier);
    }

    public void setTextColorOut(int color) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setTextColorOut(color);
            }
        }
    }

    public void setTextColorCenter(int color) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setTextColorCenter(color);
            }
        }
    }

    public void setItemsVisible(int count) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setItemsVisibleCount(count);
            }
        }
    }

    /**
     * setItemsVisibleCount and setVisibleItemCount both pass straight to setItemsVisible.
     */
    public void setItemsVisibleCount(int count) {
        setItemsVisible(count);
    }

    public void setVisibleItemCount(int count) {
        setItemsVisible(count);
    }

    public void setAlphaGradient(boolean alphaGradient) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setAlphaGradient(alphaGradient);
            }
        }
    }
}
