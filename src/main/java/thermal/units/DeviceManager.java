/*
 * Holds static lookup tables for weather quantities, unit groups and unit-to-unit conversion
 * pairs, plus helpers that search them by code and turn a numeric reading into a formatted string.
 * Conversions go through WeatherUtils.CONVERTERS, indexed either by a pair's position in
 * CONVERSIONS (convertValue) or by the converter index stored on a unit in GROUPS
 * (convertFromBase). The two index schemes line up: unit 97 in the temperature group carries 12,
 * and CONVERSIONS[12] is the pair 96 to 97. An instance binds a quantity id and a unit code to
 * positions in QUANTITIES and GROUPS when it is built. Its instance helpers assume both lookups
 * succeeded, which isValid reports.
 */
package thermal.units;

import app.typeparse.WeekFieldRule;

import app.trie.ConversionSet;

import app.util2.WeatherUtils;

import java.util.Arrays;

public final class DeviceManager {
    /**
     * Assigned in the static block rather than inline; it holds a single set.
     */
    public static final ConversionSet[] CONVERSION_SETS;
    /**
     * Each entry's first argument is one of the GROUPS ids, in the same order as GROUPS, so the
     * two arrays line up position by position.
     */
    public static final OptionsListener[] SCALES = {new OptionsListener(70, 2.0d, true), new OptionsListener(72, 5.0d, false), new OptionsListener(82, 1.0d, false), new OptionsListener(96, 0.2d, true), new OptionsListener(98, 0.2d, false), new OptionsListener(100, 1.0d, false), new OptionsListener(101, 1.0d, false), new OptionsListener(102, 5.0d, false), new OptionsListener(113, 1.0d, false), new OptionsListener(116, 1.0d, false), new OptionsListener(118, 2.0d, false), new OptionsListener(120, 0.2d, false), new OptionsListener(121, 0.2d, false), new OptionsListener(122, 1.0d, false)};
    /**
     * Searched linearly by quantity id. getQuantityGroupId and findQuantityIndex scan only the
     * first 37 positions, which is the current length, so an entry placed past position 36 is
     * never found by them. Each entry's second argument is one of the GROUPS ids; quantity 9, for
     * example, sits with wind group 82.
     */
    public static final EventRule[] QUANTITIES = {new EventRule(2, 96, 1, "temperature_long", "temperature_short", "dry_bulb_temp_blue", "dry_bulb_temp_black"), new EventRule(3, 96, 15, "wet_bulb_temp_long", "wet_bulb_temp_short", "wet_bulb_temp_psychometric_blue", "wet_bulb_temp_psychometric_black"), new EventRule(4, 96, 17, "globe_temperature_long", "globe_temp_short", "globe_temp_6_inch_blue", "globe_temp_6_inch_black"), new EventRule(5, 101, 3, "relative_humidity_long", "relative_humidity_short", "relative_humidity_blue", "relative_humidity_black"), new EventRule(6, 102, 9, "barometric_pressure_long", "barometric_pressure_short", "barometric_pressure_blue", "barometric_pressure_black"), new EventRule(7, 70, 7, "altitude_long", "altitude_short", "altitude_blue", "altitude_black"), new EventRule(8, 102, 5, "station_pressure_long", "station_pressure_short", "station_pressure_blue", "station_pressure_black"), new EventRule(9, 82, 4, "wind_speed_long", "wind_sp\u0435\u0435d_short", "wind_speed_blue", "wind_speed_black"), new EventRule(10, 96, 2, "heat_index_long", "heat_index_short", "heat_stress_index_blue", "heat_stress_index_black"), new EventRule(11, 96, 6, "dew_point_long", "dew_point_short", "dew_point_blue", "dew_point_black"), new EventRule(12, 118, 27, "moisture_content_long", "moisture_content_short", "humidity_ratio_blue", "humidity_ratio_black"), new EventRule(13, 118, 50, "humidity_ratio_long", "humidity_ratio_short", "humidity_ratio_blue", "humidity_ratio_black"), new EventRule(14, 70, 8, "density_altitude_long", "density_altitude_short", "density_altitude_blue", "density_altitude_black"), new EventRule(15, 101, 24, "relative_air_density_long", "relative_air_density_short", "relative_air_density_blue", "relative_air_density_black"), new EventRule(16, 113, 26, "air_flow_long", "air_flow_short", "air_flow_blue", "air_flow_black"), new EventRule(18, 82, 51, "air_speed_long", "air_speed_short", "wind_speed_blue", "wind_speed_black"), new EventRule(20, 82, 12, "crosswind_long", "crosswind_short", "crosswind_blue", "crosswind_black"), new EventRule(21, 116, 29, "evaporation_rate_long", "evaporation_rate_short", "evaporation_rate_blue", "evaporation_rate_black"), new EventRule(22, 82, 13, "headwind_long", "headwind_short", "headwind_tailwind_blue", "headwind_tailwind_black"), new EventRule(23, 72, 10, "compass_magnetic_direction_long", "magnetic_direction_short", "compass_magnetic_direction_blue", "compass_magnetic_direction_black"), new EventRule(24, 96, 16, "nwb_temp_long", "nwb_temp_short", "naturally_aspirated_wet_bulb_temp_blue", "naturally_aspirated_wet_bulb_temp_black"), new EventRule(25, 72, 11, "compass_true_direction_long", "true_direction_short", "compass_true_direction_blue", "compass_true_direction_black"), new EventRule(26, 100, 52, "thermal_work_limit_long", "thermal_work_limit_short", "thermal_work_limit_blue", "thermal_work_limit_black"), new EventRule(27, 96, 18, "wet_bulb_globe_temperature_long", "wet_bulb_globe_temp_short", "wet_bulb_globe_temp_blue", "wet_bulb_globe_temp_black"), new EventRule(28, 96, 14, "wind_chill_long", "wind_chill_short", "wind_chill_blue", "wind_chill_black"), new EventRule(29, 98, 19, "delta_t_long", "delta_t_short", "delta_t_blue", "delta_t_black"), new EventRule(30, 122, 28, "air_density_long", "air_density_short", "air_density_blue", "air_density_black"), new EventRule(58, 120, 23, "temperature_humidity_index_long", "temp_humidity_idx_short", "thi_blue", "thi_black"), new EventRule(59, 120, 20, "heat_load_index_long", "heat_load_idx_short", "hli_blue", "hli_black"), new EventRule(65, 101, 25, "probability_of_ignition_long", "pig_short", "pig_blue", "pig_black"), new EventRule(66, 120, 21, "temperature_humidity_index_nrc_long", "temp_humidity_idx_nrc_short", "thi_blue", "thi_black"), new EventRule(67, 120, 22, "temperature_humidity_index_yousef_long", "temp_humidity_idx_yousef_short", "thi_blue", "thi_black"), new EventRule(68, 121, 53, "accumulated_heat_load_units_1_long", "ahlu_units_1_short", "ahlu_blue", "ahlu_black"), new EventRule(69, 121, 54, "accumulated_heat_load_units_2_long", "ahlu_units_2_short", "ahlu_blue", "ahlu_black"), new EventRule(70, 121, 55, "accumulated_heat_load_units_3_long", "ahlu_units_3_short", "ahlu_blue", "ahlu_black"), new EventRule(73, 96, 56, "discomfort_index_long", "discomfort_idx_short", "discomfort_index_blue", "discomfort_index_black"), new EventRule(146, 102, 57, "vapor_pressure_deficit_long", "vpd_short", "vpd_blue", "vpd_black")};
    /**
     * Each group lists its unit entries. A unit whose converter index is null is used unchanged,
     * and any other index points into WeatherUtils.CONVERTERS at the same position as the matching
     * pair in CONVERSIONS. findGroupByUnit searches the plain int arrays, while findGroupIndex
     * searches the unit entries' codes, so the two lookups accept different code sets.
     */
    public static final UnitGroup[] GROUPS = {new UnitGroup(70, "all_altitude_measurements", true, 70, 92, new int[]{37, 60, 66}, new TriggerRule[]{new TriggerRule(70, null, "meters_abbrev", "%d"), new TriggerRule(92, 0, "feet_abbrev", "%d")}), new UnitGroup(72, "", false, 72, 72, new int[]{41, 42, 46, 47, 59, 68}, new TriggerRule[]{new TriggerRule(72, null, "degrees_abbrev", "%.0f")}), new UnitGroup(82, "all_wind___air_velocity_measurements", true, 86, 87, new int[]{56, 63}, new TriggerRule[]{new TriggerRule(82, null, "meters_per_second_abbrev", "%.1f"), new TriggerRule(86, 2, "kilometers_per_hour_abbrev", "%.1f"), new TriggerRule(87, 3, "miles_per_hour_abbrev", "%.1f"), new TriggerRule(89, 4, "knots_abbrev", "%.1f"), new TriggerRule(108, 5, "feet_per_minute_abbrev", "%.1f"), new TriggerRule(109, 6, "beaufort_abbrev", "%d")}), new UnitGroup(96, "all_temperature_measurements", true, 96, 97, new int[]{28, 62}, new TriggerRule[]{new TriggerRule(96, null, "celsius_abbrev", "%.1f"), new TriggerRule(97, 12, "fahrenheit_abbrev", "%.1f"), new TriggerRule(124, 13, "kelvin_abbrev", "%.1f")}), new UnitGroup(98, "", false, 98, 99, new int[]{64}, new TriggerRule[]{new TriggerRule(98, null, "celsius_abbrev", "%.1f"), new TriggerRule(99, 16, "fahrenheit_abbrev", "%.1f"), new TriggerRule(125, 17, "kelvin_abbrev", "%.1f")}), new UnitGroup(100, "", false, 100, 100, new int[]{61}, new TriggerRule[]{new TriggerRule(100, null, "watts_m2_abbrev", "%.1f")}), new UnitGroup(101, "", false, 101, 101, new int[]{27, 57}, new TriggerRule[]{new TriggerRule(101, null, "percent_abbrev", "%.1f")}), new UnitGroup(102, "all_pressure_measurements", true, 102, 103, new int[]{31, 83}, new TriggerRule[]{new TriggerRule(102, null, "millibars_abbrev", "%.1f"), new TriggerRule(103, 20, "inches_of_mercury_abbrev", "%.2f"), new TriggerRule(104, null, "hectopascal_abbrev", "%.1f"), new TriggerRule(105, 21, "pounds_per_square_inch_abbrev", "%.2f"), new TriggerRule(131, 22, "kilopascal_abbrev", "%.2f")}), new UnitGroup(113, "volume_air_flow", true, 112, 110, new int[]{44}, new TriggerRule[]{new TriggerRule(113, null, "cubic_meters_per_second_abbrev", "%.1f"), new TriggerRule(110, 26, "cubic_feet_per_minute_abbrev", "%d"), new TriggerRule(111, 27, "cubic_meters_per_hour_abbrev", "%d"), new TriggerRule(112, 28, "cubic_meters_per_minute_abbrev", "%d"), new TriggerRule(114, 29, "liters_per_second_abbrev", "%d")}), new UnitGroup(116, "evaporation_rate", true, 116, 115, new int[]{53}, new TriggerRule[]{new TriggerRule(115, 34, "lb_per_ft2_per_hour_abbrev", "%.2f"), new TriggerRule(116, null, "kg_per_m2_per_hour_abbrev", "%.2f")}), new UnitGroup(118, "moisture_content___humidity_ratio", true, 118, 117, new int[]{38}, new TriggerRule[]{new TriggerRule(117, 36, "grains_per_pound_abbrev", "%.1f"), new TriggerRule(118, null, "grams_per_kilogram_abbrev", "%.2f")}), new UnitGroup(120, "", false, 120, 120, new int[]{69}, new TriggerRule[]{new TriggerRule(120, null, "", "%3.1f")}), new UnitGroup(121, "", false, 121, 121, new int[]{2}, new TriggerRule[]{new TriggerRule(121, null, "", "%2.0f")}), new UnitGroup(122, "all_air_density_units", true, 122, 123, new int[]{39}, new TriggerRule[]{new TriggerRule(122, null, "kg_m3_abbrev", "%.3f"), new TriggerRule(123, 38, "lb_ft3_abbrev", "%.3f")})};
    /**
     * Order matters. An entry's position is the index into WeatherUtils.CONVERTERS used by
     * convertValue, and it matches the converter indexes in GROUPS. Inserting a pair shifts every
     * later converter.
     */
    public static final WeekFieldRule[] CONVERSIONS = {new WeekFieldRule(70, 92, 2), new WeekFieldRule(92, 70, 2), new WeekFieldRule(82, 86, 2), new WeekFieldRule(82, 87, 2), new WeekFieldRule(82, 89, 2), new WeekFieldRule(82, 108, 2), new WeekFieldRule(82, 109, 2), new WeekFieldRule(86, 82, 2), new WeekFieldRule(87, 82, 2), new WeekFieldRule(89, 82, 2), new WeekFieldRule(108, 82, 2), new WeekFieldRule(109, 82, 2), new WeekFieldRule(96, 97, 2), new WeekFieldRule(96, 124, 2), new WeekFieldRule(97, 96, 2), new WeekFieldRule(124, 96, 2), new WeekFieldRule(98, 99, 2), new WeekFieldRule(98, 125, 2), new WeekFieldRule(99, 98, 2), new WeekFieldRule(125, 98, 2), new WeekFieldRule(102, 103, 2), new WeekFieldRule(102, 105, 2), new WeekFieldRule(102, 131, 2), new WeekFieldRule(103, 102, 2), new WeekFieldRule(105, 102, 2), new WeekFieldRule(131, 102, 2), new WeekFieldRule(113, 110, 2), new WeekFieldRule(113, 111, 2), new WeekFieldRule(113, 112, 2), new WeekFieldRule(113, 114, 2), new WeekFieldRule(110, 113, 2), new WeekFieldRule(111, 113, 2), new WeekFieldRule(112, 113, 2), new WeekFieldRule(114, 113, 2), new WeekFieldRule(116, 115, 2), new WeekFieldRule(115, 116, 2), new WeekFieldRule(118, 117, 2), new WeekFieldRule(117, 118, 2), new WeekFieldRule(122, 123, 2), new WeekFieldRule(123, 122, 2)};
    public boolean dirty;
    /**
     * Set only through setData, which stores a copy, so later writes to the caller's array don't
     * reach it.
     */
    public byte[] data;
    /**
     * Both flags are set by the two-int constructor from whether its lookup returned a
     * non-negative index.
     */
    public boolean hasQuantity = false;
    public boolean hasGroup = false;
    /**
     * Set only by the three-argument constructor; it stays 0.0 otherwise.
     */
    public double value;
    public final int quantityId;
    public final int unitCode;
    /**
     * Position in QUANTITIES, or -1 when quantityId is absent. getLongName and getBlueName index
     * with it directly.
     */
    public final int quantityIndex;
    /**
     * Position in GROUPS found through the unitCodes arrays, or -1. Every instance helper indexes
     * GROUPS with it, so they throw when it is -1.
     */
    public final int groupIndex;

    static {
        // Pairs each unit of temperature group 96 (codes 96, 97, 124) with the unit in the same
        // position of group 98 (98, 99, 125).
        WeekFieldRule[] ranges = {new WeekFieldRule(96, 98, 3), new WeekFieldRule(97, 99, 3), new WeekFieldRule(124, 125, 3)};
        ConversionSet set = new ConversionSet(0);
        set.fromUnit = 96;
        set.toUnit = 98;
        set.ranges = ranges;
        CONVERSION_SETS = new ConversionSet[]{set};
    }

    /**
     * Looks up the (sourceUnit, targetUnit) pair in CONVERSIONS, comparing sourceUnit with
     * startIndex and targetUnit with length, and applies the converter at that position. For (96,
     * 97) the scan stops at position 12 and returns WeatherUtils.CONVERTERS[12].convert(d). An
     * unlisted pair, or equal units, returns d unchanged. A position past the end of CONVERTERS
     * returns 0.0.
     */
    public static double convertValue(double d, int sourceUnit, int targetUnit) {
        // The position of the matching unit pair in CONVERSIONS selects the converter
        Integer converterIdx = 0;
        int i = 0;
        int length = CONVERSIONS.length;
        // converterIdx advances in step with i, so on a match it equals the pair's position.
        // Running off the end sets it to null.
        while (true) {
            if (i >= length) {
                converterIdx = null;
                break;
            }
            WeekFieldRule conv = CONVERSIONS[i];
            if (sourceUnit == conv.startIndex && targetUnit == conv.length) {
                break;
            }
            i++;
            converterIdx = Integer.valueOf(converterIdx.intValue() + 1);
        }
        // Comparing the units first skips the converter for same-unit requests even if such a pair
        // were listed.
        if (sourceUnit != targetUnit && converterIdx != null) {
            d = converterIdx.intValue() < WeatherUtils.CONVERTERS.length ? WeatherUtils.CONVERTERS[converterIdx.intValue()].convert(d) : 0.0d;
        }
        return d;
    }

    /**
     * Delegates both lookups to the two-int constructor, then stores the reading.
     */
    public DeviceManager(double value, int quantityId, int unitCode) {
        this(quantityId, unitCode);
        this.value = value;
    }

    /**
     * Any format containing d or D takes the integer path, where the cast truncates toward zero:
     * with "%d", 3.9 prints "3" and -3.9 prints "-3". A null format, or a conversion that doesn't
     * fit the argument type, makes the call throw, and the catch turns that into an empty string.
     */
    public static String format(String format, double d) {
        String str = "";
        try {
            // Integer formats get the value truncated to an int
            return format.toUpperCase().contains("D") ? String.format(format, Integer.valueOf((int) d)) : String.format(format, Double.valueOf(d));
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Returns the unit's position in GROUPS[groupIndex].units, or null when the code isn't in that
     * group. A groupIndex outside GROUPS, such as -1, throws ArrayIndexOutOfBoundsException.
     */
    public static Integer findUnitIndex(int unitCode, int groupIndex) {
        for (int i = 0; i < GROUPS[groupIndex].units.length; i++) {
            if (unitCode == GROUPS[groupIndex].units[i].code) {
                return Integer.valueOf(i);
            }
        }
        return null;
    }

    /**
     * Converts through convertValue, then applies the format of the first unit, across all groups,
     * whose code equals targetUnit, falling back to "%.1f". For example, formatValue(v, 70, 92)
     * converts with CONVERTERS[0] and formats with "%d", so the result is truncated to a whole
     * number. When no pair exists, the value is formatted unconverted, in the target unit's
     * format.
     */
    public static String formatValue(double value, int sourceUnit, int targetUnit) {
        String fmt = "%.1f";
        double converted = convertValue(value, sourceUnit, targetUnit);
        search:
        for (int i = 0; i < GROUPS.length; i++) {
            UnitGroup group = GROUPS[i];
            for (int i2 = 0; i2 < group.units.length; i2++) {
                TriggerRule unit = group.units[i2];
                if (targetUnit == unit.code) {
                    fmt = unit.format;
                    break search;
                }
            }
        }
        return format(fmt, converted);
    }

    /**
     * Returns "ERROR" rather than null when the unit is not in the group.
     */
    public static String getUnitName(int unitCode, int groupIndex) {
        Integer index = findUnitIndex(unitCode, groupIndex);
        return index != null ? GROUPS[groupIndex].units[index.intValue()].unitName : "ERROR";
    }

    /**
     * The argument is compared with group ids, not with QUANTITIES ids. Given a group id from
     * getQuantityGroupId, it yields that group's metricUnit when preferMetric is true and its
     * imperialUnit otherwise. A null argument or an unmatched id returns null.
     */
    public static Integer getDefaultUnit(Integer quantityId, boolean preferMetric) {
        if (quantityId != null) {
            for (UnitGroup group : GROUPS) {
                if (quantityId.intValue() == group.id) {
                    return preferMetric ? Integer.valueOf(group.metricUnit) : Integer.valueOf(group.imperialUnit);
                }
            }
        }
        return null;
    }

    /**
     * Name of the group's imperialUnit, or "ERROR" if that code isn't among the group's unit
     * entries.
     */
    public static String getSourceUnitName(int groupIndex) {
        int otherUnitCode = GROUPS[groupIndex].imperialUnit;
        Integer index = findUnitIndex(otherUnitCode, groupIndex);
        return index != null ? GROUPS[groupIndex].units[index.intValue()].unitName : "ERROR";
    }

    /**
     * Scans the first 37 QUANTITIES entries and returns the group id of the first match; null when
     * quantityId isn't found.
     */
    public static Integer getQuantityGroupId(int quantityId) {
        for (int i = 0; i < 37; i++) {
            if (quantityId == QUANTITIES[i].quantityId) {
                return QUANTITIES[i].groupId;
            }
        }
        return null;
    }

    /**
     * Matches unitCode against the codes of each group's unit entries and returns the first group
     * holding it, or -1. Code 124, for example, returns 3, the position of group 96.
     */
    public static int findGroupIndex(int unitCode) {
        int i = 0;
        while (true) {
            if (i >= GROUPS.length) {
                return -1;
            }
            for (int j = 0; j < GROUPS[i].units.length; j++) {
                if (unitCode == GROUPS[i].units[j].code) {
                    return i;
                }
            }
            i++;
        }
    }

    /**
     * Same 37-entry scan as getQuantityGroupId, returning the position or -1. The two-int
     * constructor stores this result as quantityIndex.
     */
    public static int findQuantityIndex(int quantityId) {
        for (int i = 0; i < 37; i++) {
            if (quantityId == QUANTITIES[i].quantityId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Mirror of getSourceUnitName using the group's metricUnit.
     */
    public static String getOtherUnitName(int groupIndex) {
        int otherUnitCode = GROUPS[groupIndex].metricUnit;
        Integer index = findUnitIndex(otherUnitCode, groupIndex);
        return index != null ? GROUPS[groupIndex].units[index.intValue()].unitName : "ERROR";
    }

    /**
     * Matches unitCode against each group's unitCodes array instead of its unit entries. So it
     * answers for codes such as 28 or 62, which give 3 (group 96), where findGroupIndex returns
     * -1. Returns -1 when no group holds the code.
     */
    public static int findGroupByUnit(int unitCode) {
        int i = 0;
        while (true) {
            if (i >= GROUPS.length) {
                return -1;
            }
            for (int j = 0; j < GROUPS[i].unitCodes.length; j++) {
                if (unitCode == GROUPS[i].unitCodes[j]) {
                    return i;
                }
            }
            i++;
        }
    }

    /**
     * Converts a value held in the group's base unit, the one whose converter index is null, into
     * targetUnit. The base unit and any unit not in the group return the value unchanged. An index
     * past the end of WeatherUtils.CONVERTERS yields 0.0.
     */
    public final double convertFromBase(int targetUnit, double d) {
        Integer index = findUnitIndex(targetUnit, this.groupIndex);
        Integer converterIdx = null;
        if (index != null) {
            converterIdx = GROUPS[this.groupIndex].units[index.intValue()].converterIndex;
        }
        double result = d;
        if (converterIdx != null) {
            // Example: in the temperature group, targetUnit 97 carries index 12, so d goes through
            // WeatherUtils.CONVERTERS[12], the same converter convertValue picks for 96 to 97.
            result = converterIdx.intValue() < WeatherUtils.CONVERTERS.length ? WeatherUtils.CONVERTERS[converterIdx.intValue()].convert(d) : 0.0d;
        }
        return result;
    }

    /**
     * Treats value as being in the group's base unit, converts it to unitCode and applies that
     * unit's format. unitCode must belong to this instance's group; otherwise findUnitIndex
     * returns null and unboxing it throws NullPointerException.
     */
    public final String formatForUnit(int unitCode, double value) {
        double baseValue = convertFromBase(unitCode, value);
        Integer index = findUnitIndex(unitCode, this.groupIndex);
        return format(GROUPS[this.groupIndex].units[index.intValue()].format, baseValue);
    }

    /**
     * Formats value in the group's imperialUnit, converted from the base unit. It throws
     * NullPointerException if that code is missing from the group's unit entries.
     */
    public final String formatSourceValue(double value) {
        int unit = GROUPS[this.groupIndex].imperialUnit;
        Integer index = findUnitIndex(unit, this.groupIndex);
        return format(GROUPS[this.groupIndex].units[index.intValue()].format, convertFromBase(GROUPS[this.groupIndex].imperialUnit, value));
    }

    /**
     * First entry of the quantity's names. It needs quantityIndex to be 0 or more; -1 makes the
     * array access throw.
     */
    public final String getLongName() {
        return QUANTITIES[this.quantityIndex].names[0];
    }

    /**
     * Same index requirement as getLongName.
     */
    public final String getBlueName() {
        return QUANTITIES[this.quantityIndex].blueName;
    }

    /**
     * Counterpart of formatSourceValue for the group's metricUnit, with the same requirement that
     * the code be among the group's unit entries.
     */
    public final String formatOtherValue(double value) {
        int unit = GROUPS[this.groupIndex].metricUnit;
        Integer index = findUnitIndex(unit, this.groupIndex);
        return format(GROUPS[this.groupIndex].units[index.intValue()].format, convertFromBase(GROUPS[this.groupIndex].metricUnit, value));
    }

    /**
     * True only when both constructor lookups found an index, the condition the instance helpers
     * rely on.
     */
    public final boolean isValid() {
        return this.hasQuantity && this.hasGroup;
    }

    /**
     * A null array throws NullPointerException; an empty one stores an empty copy.
     */
    public final void setData(byte[] d) {
        this.data = Arrays.copyOf(d, d.length);
    }

    /**
     * Resolves quantityId to a QUANTITIES position and unitCode to a GROUPS position through
     * findGroupByUnit, so unitCode is matched against the groups' unitCodes arrays, not against
     * unit entry codes. Either lookup may give -1; the object is still built, and isValid reports
     * the outcome.
     */
    public DeviceManager(int quantityId, int unitCode) {
        this.quantityId = quantityId;
        this.unitCode = unitCode;
        this.quantityIndex = findQuantityIndex(this.quantityId);
        this.groupIndex = findGroupByUnit(this.unitCode);
        this.hasQuantity = this.quantityIndex >= 0;
        this.hasGroup = this.groupIndex >= 0;
        if (isValid()) {
            int sortKey = QUANTITIES[this.quantityIndex].sortKey;
        }
    }
}
