// Stand-in for top.defaults.view.DivisionPickerView (PickerView library, not served here): linked
// wheels for province, city and district (or province and city only); picking a province refills
// the city wheel with its children, and a city the district wheel.
package top.defaults.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DivisionPickerView extends LinearLayout {

    /** Province, city and district wheels. */
    public static final int TYPE_ALL = 0;
    /** Province and city wheels only. */
    public static final int TYPE_PROVINCE_AND_CITY = 1;

    private final PickerView provincePicker;
    private final PickerView cityPicker;
    private final PickerView divisionPicker;
    private int type = TYPE_ALL;

    public DivisionPickerView(Context context) {
        this(context, null);
    }

    public DivisionPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provincePicker = addPicker(context);
        cityPicker = addPicker(context);
        divisionPicker = addPicker(context);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.lornetix.R.styleable.DivisionPickerView);
            setType(a.getInt(com.lornetix.R.styleable.DivisionPickerView_divisionPickerType, TYPE_ALL));
            a.recycle();
        }
        provincePicker.setOnSelectedItemChangedListener((p, previous, position) -> fillCities());
        cityPicker.setOnSelectedItemChangedListener((p, previous, position) -> fillDistricts());
    }

    private PickerView addPicker(Context context) {
        PickerView picker = new PickerView(context);
        picker.setCyclic(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void setType(int type) {
        this.type = type;
        divisionPicker.setVisibility(type == TYPE_ALL ? VISIBLE : GONE);
    }

    public int getType() {
        return type;
    }

    /** The top-level divisions (provinces); null means none. */
    public void setDivisions(List<? extends Division> divisions) {
        provincePicker.setItems(divisions == null ? Collections.<Division>emptyList() : divisions, null);
        fillCities();
    }

    /** The innermost selected division: the district (city for TYPE_PROVINCE_AND_CITY) where there is one. */
    public Division getSelectedDivision() {
        Division selected = null;
        if (type == TYPE_ALL) selected = divisionPicker.getSelectedItem(Division.class);
        if (selected == null) selected = cityPicker.getSelectedItem(Division.class);
        if (selected == null) selected = provincePicker.getSelectedItem(Division.class);
        return selected;
    }

    public PickerView getProvincePicker() {
        return provincePicker;
    }

    public PickerView getCityPicker() {
        return cityPicker;
    }

    public PickerView getDivisionPicker() {
        return divisionPicker;
    }

    private void fillCities() {
        cityPicker.setItems(childrenOf(provincePicker.getSelectedItem(Division.class)), null);
        fillDistricts();
    }

    private void fillDistricts() {
        divisionPicker.setItems(childrenOf(cityPicker.getSelectedItem(Division.class)), null);
    }

    private static List<Division> childrenOf(Division division) {
        if (division == null || division.getChildren() == null) return Collections.emptyList();
        return new ArrayList<>(division.getChildren());
    }
}
