/*
 * Builds a round watch face as a tree of layers and text elements. createLayerGroups reads user
 * settings from the default shared preferences into fields, calls updateScreenScale to pick the
 * scale and drawable ids, sets the colour styles, and then calls buildRootLayer. buildRootLayer
 * fills one LayerGroup with time, date, weather and forecast text, the layer from buildGaugeLayer,
 * a touchable gauge and a background layer. Most positions are written for a 320 by 320 face and
 * multiplied by scaleFactor, and the style objects and shadowEffect are handed by reference to
 * many elements. Every builder reads the preference fields, so they must be loaded first.
 */
package app.valtelin;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.ddroid.aw.watchface.mf04.R;
import net.ddroid.engine.face.base.BaseWatchFace;
import net.ddroid.engine.layer.text.source.ForecastDataType;
import net.ddroid.engine.layer.text.source.ForecastSource;
import net.ddroid.engine.layer.text.source.ForecastTerm;
import net.ddroid.engine.layer.text.source.WeatherDataType;

/**
 * faceWidth, faceHeight, scaleFactor and getContext are used here but not declared in this class,
 * so they come from BaseWatchFace. scaleFactor must be set before buildRootLayer runs, because
 * every size and position below is multiplied by it.
 */
public class ValtelinWatchFace extends BaseWatchFace {
    /**
     * These four drawable ids are copied into the GaugeImages in buildRootLayer, which gives the
     * gauge a colour and a mono version of each image.
     */
    private static int valtelinStarMonoRes = R.drawable.mf04_ro320_mono_valtelin_star;
    private static int valtelinStarColorRes = R.drawable.mf04_ro320_col_valtelin_star;
    private static int valtelinSunMonoRes = R.drawable.mf04_ro320_mono_valtelin_sun;
    private static int valtelinSunColorRes = R.drawable.mf04_ro320_col_valtelin_sun;
    /**
     * textColorDark is the dark active text colour for both shared styles. shadowColorLight is
     * used both as a shadow colour and, in addAmPmLabels, as the faint colour of an unlit letter.
     */
    private static String textColorDark = "#EF000000";
    private static String shadowColorLight = "#10000000";
    final float largeSize = 64.0f;
    final float smallSize = 50.0f;
    /**
     * updateScreenScale sets these three ids. buildRootLayer then passes backgroundPattern as the
     * colour resource and backgroundImage as the ambient resource of the background layer.
     */
    int transparentResource;
    int backgroundPattern;
    int backgroundImage;
    int tickOffset = 0;
    /**
     * updateScreenScale sets both dial ids to transparentResource, and buildGaugeLayer copies them
     * into the DialStyle.
     */
    int dialImageResource;
    int dialAmbientImageResource;
    float textSize = 28.0f;
    /**
     * defaultStyle colours the time, date, separator and AM/PM elements. accentStyle colours every
     * element made by buildLabel and buildIcon. The same object is handed to each of those
     * elements.
     */
    net.ddroid.engine.layer.text.view.ColorStyle defaultStyle = new net.ddroid.engine.layer.text.view.ColorStyle();
    private net.ddroid.engine.layer.text.view.ColorStyle accentStyle = new net.ddroid.engine.layer.text.view.ColorStyle();
    private net.ddroid.engine.layer.text.view.ColorStyle secondaryStyle = new net.ddroid.engine.layer.text.view.ColorStyle();
    private final List observers = new CopyOnWriteArrayList();
    /**
     * The unit and format fields stay null until createLayerGroups reads them. Every test on them
     * has the form "X".equals(field), so a null value takes the fallback branch instead of
     * throwing.
     */
    private String temperatureUnit = null;
    private List pendingItems = new ArrayList();
    String timeFormat = null;
    private String dateFormat = null;
    private String windSpeedUnit = null;
    private String pressureUnit = null;
    /**
     * backgroundMode must be read before updateScreenScale runs, because that method picks
     * backgroundPattern from it.
     */
    private String backgroundMode;
    /**
     * alwaysDrawMode chooses the colour branch in createLayerGroups and is also handed to the
     * gauge.
     */
    private String alwaysDrawMode;
    String blackWhiteMode;
    /**
     * buildRootLayer configures shadowEffect before any element takes it. That one object is then
     * set on the hour, seconds mark, separator, date, AM/PM and label elements.
     */
    final net.ddroid.graphics.paint.effect.Shadow shadowEffect = new net.ddroid.graphics.paint.effect.Shadow();
    final net.ddroid.graphics.paint.effect.Shadow glowEffect = new net.ddroid.graphics.paint.effect.Shadow();
    /**
     * moonX and moonY are the moon position on a 320 face, and buildGaugeLayer scales them. At
     * scale 0.875 the moon sits at (50.75, 159.25).
     */
    float moonX = 58.0f;
    float moonY = 182.0f;
    private net.ddroid.data.provider.DataProvider dataProvider = new net.ddroid.data.provider.DataProvider();
    private final net.ddroid.engine.layer.arc.render.ArcRenderer arcProvider = new net.ddroid.engine.layer.arc.render.ArcRenderer();
    /**
     * These four fields are fixed at a 320 face and its centre 160, whatever the real face size.
     * buildGaugeLayer multiplies them by scaleFactor, so at scale 0.875 the dial size is 280 and
     * its centre is 140.
     */
    private int screenWidth = 320;
    private int screenHeight = 320;
    private float centerX = 160.0f;
    private float centerY = 160.0f;
    /**
     * Stays null until the first call to getComplications.
     */
    private List complicationList = null;

    /**
     * Builds the whole face from the stored settings and returns a single-element list that holds
     * the root layer. The order inside is fixed: read the preferences, run updateScreenScale, set
     * the styles, then build the root layer, which reads everything set before it.
     */
    @Override
    public List createLayerGroups() {
        net.ddroid.aw.watchface.state.FaceState.getInstance().setActive(true);
        this.defaultStyle.activeColor = textColorDark;
        this.defaultStyle.activeShadowColor = shadowColorLight;
        this.defaultStyle.ambientColor = "#FFFFFFFF";
        this.defaultStyle.ambientShadowColor = "#00000000";
        this.accentStyle.activeColor = textColorDark;
        this.accentStyle.activeShadowColor = "#00000000";
        this.accentStyle.ambientColor = "#FFFFFFFF";
        this.accentStyle.ambientShadowColor = "#00000000";
        this.secondaryStyle.activeColor = "ffffae34";
        this.secondaryStyle.activeShadowColor = "";
        this.secondaryStyle.ambientColor = "ffffae34";
        this.secondaryStyle.ambientShadowColor = "";

        // getString returns the second argument when a key has never been stored. A fresh install
        // therefore gets no-leading-zero 12-hour time, Fahrenheit, inches of mercury, MPH,
        // month-day dates and the default background.
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());

        this.timeFormat = sharedPreferences.getString(
                "android_wear_wface_extra_prop_time_format_value",
                "12H_NO_ZERO_FRONT");
        this.alwaysDrawMode = sharedPreferences.getString(
                "android_wear_wface_extra_prop_always_draw_specific_mode_value",
                net.ddroid.settings.DrawModes.DEFAULT_MODE);
        this.blackWhiteMode = sharedPreferences
                .getString(
                        "android_wear_wface_extra_prop_always_draw_black_white_mode_value",
                        "DRAWING_COLORED_MODE");
        // temperature
        this.temperatureUnit = sharedPreferences.getString(
                "android_wear_wface_extra_prop_weather_temperature_unit_value",
                "FAHRENHEIT");
        this.pressureUnit = sharedPreferences.getString(
                "android_wear_wface_extra_prop_weather_pressure_unit_value",
                "INCH_HG");
        this.windSpeedUnit = sharedPreferences.getString(
                "android_wear_wface_extra_prop_weather_wind_speed_unit_value",
                "MPH");
        this.dateFormat = sharedPreferences.getString(
                "android_wear_wface_extra_prop_date_format_type01_value",
                "mmdd");
        this.backgroundMode = sharedPreferences.getString(
                "android_wear_wface_extra_prop_select_background_image_value",
                "BG_DEFAULT");
        // This call has to come after backgroundMode is read, which it needs for the pattern
        // choice. It also has to come before the branch below, because that branch may overwrite
        // the backgroundImage it sets.
        this.updateScreenScale();
        // In ALWAYS_DRAWING_COLORED_MODE the ambient text colours equal the active ones, and the
        // ambient background becomes the colour pattern. Any other mode, including null, uses
        // white ambient text with a fully transparent shadow, and keeps the mono ambient
        // background chosen in updateScreenScale.
        if ("ALWAYS_DRAWING_COLORED_MODE".equals(this.alwaysDrawMode)) {
            this.defaultStyle.activeColor = textColorDark;
            this.defaultStyle.activeShadowColor = shadowColorLight;
            this.defaultStyle.ambientColor = textColorDark;
            this.defaultStyle.ambientShadowColor = shadowColorLight;
            this.accentStyle.activeColor = textColorDark;
            this.accentStyle.activeShadowColor = "#00000000";
            this.accentStyle.ambientColor = textColorDark;
            this.accentStyle.ambientShadowColor = "#00000000";
            // Replaces the mono image set by updateScreenScale, so in this mode the background
            // layer gets backgroundPattern as both its colour and its ambient resource.
            this.backgroundImage = this.backgroundPattern;
        } else {
            this.defaultStyle.activeColor = textColorDark;
            this.defaultStyle.activeShadowColor = shadowColorLight;
            this.defaultStyle.ambientColor = "#FFFFFFFF";
            this.defaultStyle.ambientShadowColor = "#00000000";
            this.accentStyle.activeColor = textColorDark;
            this.accentStyle.activeShadowColor = "#00000000";
            this.accentStyle.ambientColor = "#FFFFFFFF";
            this.accentStyle.ambientShadowColor = "#00000000";
        }

        List elements = new CopyOnWriteArrayList();
        // Runs after both styles are final. addAmPmLabels copies accentStyle's ambient colours at
        // this moment, so later changes to accentStyle would not reach those copies.
        net.ddroid.engine.layer.LayerGroup rootLayer = this.buildRootLayer();
        // Integer division gives a radius of 160 on a 320 face and 140 on a 280 face.
        rootLayer.setRadius(this.faceWidth / 2);
        rootLayer.setAnchor(-10002, -10006);
        elements.add(rootLayer);

        this.attachLayerGroups(elements);

        return elements;
    }

    /**
     * Sets scaleFactor and the drawable ids from the face size. Only 320x320 and 280x280 are
     * recognised, and other sizes leave scaleFactor as it was. Drawable ids are assigned for every
     * size: the art is stretched to the face.
     */
    public void updateScreenScale() {
        // 0.875 is 280 divided by 320. On any other size scaleFactor keeps the value it had before
        // this call.
        if (this.faceWidth == 320 && this.faceHeight == 320) {
            this.scaleFactor = 1.0f;
        } else if (this.faceWidth == 280 && this.faceHeight == 280) {
            this.scaleFactor = 0.875f;
        }
        // These ids are reassigned on every call, so calling it again after backgroundMode changes
        // re-derives them.
        this.transparentResource = R.drawable.transparent;
        this.backgroundPattern = R.drawable.mf04_ro320_col_bg_pat_02;
        this.backgroundImage = this.transparentResource;
        this.backgroundImage = R.drawable.mf04_ro320_mono_bg;
        // BG_DEFAULT, BG_03 and any unknown or null mode all end with pattern 02. The unknown and
        // null cases work because the value assigned just above is kept.
        if ("BG_DEFAULT".equals(this.backgroundMode)) {
            this.backgroundPattern = R.drawable.mf04_ro320_col_bg_pat_02;
        } else if ("BG_01".equals(this.backgroundMode)) {
            this.backgroundPattern = R.drawable.mf04_ro320_col_bg_pat_00;
        } else if ("BG_02".equals(this.backgroundMode)) {
            this.backgroundPattern = R.drawable.mf04_ro320_col_bg_pat_01;
        } else if ("BG_03".equals(this.backgroundMode)) {
            this.backgroundPattern = R.drawable.mf04_ro320_col_bg_pat_02;
        } else if ("BG_04".equals(this.backgroundMode)) {
            this.backgroundPattern = R.drawable.mf04_ro320_col_bg_pat_03;
        } else if ("BG_05".equals(this.backgroundMode)) {
            this.backgroundPattern = R.drawable.mf04_ro320_col_bg_pat_04;
        } else if ("BG_06".equals(this.backgroundMode)) {
            this.backgroundPattern = R.drawable.mf04_ro320_col_bg_pat_05;
        } else if ("BG_07".equals(this.backgroundMode)) {
            this.backgroundPattern = R.drawable.mf04_ro320_col_bg_pat_06;
        }
        // The dial and the ambient dial both end up transparent, so the dial style in
        // buildGaugeLayer adds no image of its own.
        this.dialImageResource = this.transparentResource;
        this.dialAmbientImageResource = this.dialImageResource;
    }

    /**
     * Sizes every element from 320-face numbers, adds the text elements, the forecast and both
     * gauge layers, and adds the background layer last. It reads defaultStyle, accentStyle, the
     * preference fields and scaleFactor, so createLayerGroups must set them first.
     */
    public net.ddroid.engine.layer.LayerGroup buildRootLayer() {
        // shadowEffect gets a scaled radius and zero offset, but enabled and ambientEnabled are
        // false. Elements that take it share these settings.
        this.shadowEffect.radius = 2.0f * this.scaleFactor;
        this.shadowEffect.dx = 0.0f * this.scaleFactor;
        this.shadowEffect.dy = 0.0f * this.scaleFactor;
        this.shadowEffect.color = Color.parseColor("#90000000");
        this.shadowEffect.enabled = false;
        this.shadowEffect.ambientEnabled = false;

        this.glowEffect.radius = 2.0f * this.scaleFactor;
        this.glowEffect.dx = 1.0f * this.scaleFactor;
        this.glowEffect.dy = 1.0f * this.scaleFactor;
        this.glowEffect.color = Color.parseColor("#ffff6666");
        this.glowEffect.enabled = true;
        // Each box size is scale times the base size times a shrink factor, truncated by the int
        // cast. At scale 1.0 DATE1 is 13 x 25 (13.8 and 25.2). At scale 0.875 the width is 23 ×
        // 0.875 × 0.6 = 12.075, which becomes 12.
        int DATE1_X = (int) (172.0f * this.scaleFactor);
        int DATE1_Y = (int) (81.0f * this.scaleFactor);
        int DATE1_W = (int) (this.scaleFactor * 23.0f * 0.6f);
        int DATE1_H = (int) (this.scaleFactor * 42.0f * 0.6f);
        // At scale 1.0 the separator box is 5 x 12, from 17 × 0.35 = 5.95 and 36 × 0.35 = 12.6,
        // both truncated.
        int SEPARATOR_X = (int) (246.0f * this.scaleFactor);
        int SEPARATOR_Y = (int) (82.0f * this.scaleFactor);
        int SEPARATOR_W = (int) (this.scaleFactor * 17.0f * 0.35f);
        int SEPARATOR_H = (int) (this.scaleFactor * 36.0f * 0.35f);
        int HOUR_X = (int) (166.0f * this.scaleFactor);
        int HOUR_Y = (int) (111.0f * this.scaleFactor);
        // At scale 1.0 this box is 25 x 46 ((int) 25.2 and (int) 46.08).
        int HOUR_W = (int) (this.scaleFactor * 35.0f * 0.720f);
        int HOUR_H = (int) (this.scaleFactor * 64.0f * 0.720f);
        // At scale 1.0 the seconds mark box is 9 x 21, from 28 × 0.35 = 9.8 and 62 × 0.35 = 21.7.
        int SECOND_MARK_X = (int) (282.0f * this.scaleFactor);
        int SECOND_MARK_Y = (int) (130.0f * this.scaleFactor);
        int SECOND_MARK_W = (int) (this.scaleFactor * 28.0f * 0.350f);
        int SECOND_MARK_H = (int) (this.scaleFactor * 62.0f * 0.350f);
        int MINUTE_X = (int) (185.0f * this.scaleFactor);
        int MINUTE_Y = (int) (61.0f * this.scaleFactor);
        // At scale 1.0 both the MINUTE and SECOND boxes are 9 x 15 ((int) 9.1, (int) 15.6).
        int MINUTE_W = (int) (this.scaleFactor * 7.0f * 1.3f);
        int MINUTE_H = (int) (this.scaleFactor * 12.0f * 1.3f);

        int SECOND_X = (int) (245.0f * this.scaleFactor);
        int SECOND_Y = (int) (61.0f * this.scaleFactor);
        int SECOND_W = (int) (this.scaleFactor * 7.0f * 1.3f);
        int SECOND_H = (int) (this.scaleFactor * 12.0f * 1.3f);

        // Only positions are computed for the date and weekday lines. addDateItem sizes their
        // characters itself, at 8 times scaleFactor.
        int DATE2_X = (int) (152.0f * this.scaleFactor);
        int DATE2_Y = (int) (35.0f * this.scaleFactor);

        int WEEKDAY_X = (int) (205.0f * this.scaleFactor);
        int WEEKDAY_Y = (int) (35.0f * this.scaleFactor);

        // The group is as large as the face, and every element below is added to it.
        net.ddroid.engine.layer.LayerGroup layer = new net.ddroid.engine.layer.LayerGroup(
                this.faceWidth, this.faceHeight);

        // am/pm indicator
        this.addAmPmLabels(layer,
                (int) (18.0f * this.scaleFactor * 0.8f),
                (int) (19.0f * this.scaleFactor * 0.8f),
                (int) (281.0f * this.scaleFactor),
                (int) (110.0f * this.scaleFactor),
                (int) (110.0f * this.scaleFactor));

        // hours
        this.addHourFormatItem(HOUR_X, HOUR_Y, HOUR_W,
                HOUR_H, layer);

        // second mark
        this.addSecondsMarkItem(SECOND_MARK_X,
                SECOND_MARK_Y,
                SECOND_MARK_W, SECOND_MARK_H, layer);

        // separator
        this.addSeparatorItem(SEPARATOR_X,
                SEPARATOR_Y,
                SEPARATOR_W,
                SEPARATOR_H, layer);

        // Shows the month and day digits in the DATE1 box, in the order chosen by the dateFormat
        // setting.
        this.addDateFormatItem(DATE1_X, DATE1_Y,
                DATE1_W,
                DATE1_H, layer);

        this.addMinutesItem(MINUTE_X,
                MINUTE_Y, MINUTE_W, MINUTE_H, layer);

        this.addSecondsItem(SECOND_X, SECOND_Y, SECOND_W, SECOND_H, layer);

        // The two calls differ only in text format and x. Both use defaultStyle and y 35, with the
        // date at x 152 and the weekday at x 205, on a 320 face.
        this.addDateItem(this.defaultStyle, layer,
                new net.ddroid.engine.layer.text.calendar.DateTextFormat(),
                DATE2_X, DATE2_Y);
        this.addDateItem(this.defaultStyle, layer,
                new net.ddroid.engine.layer.text.calendar.WeekdayTextFormat(),
                WEEKDAY_X, WEEKDAY_Y);

        // temperature
        this.addTemperatureItem(layer, 11.4f, 9.5f, 213.0f, 255.0f, 1.1f);

        // windspeed
        this.addWindSpeedItem(layer, 10.799999f, 9.0f, 110.0f, 255.0f, 1.1f);

        // wind direction
        net.ddroid.engine.layer.text.source.WeatherSource windDirectionSource = new net.ddroid.engine.layer.text.source.WeatherSource(
                WeatherDataType.WIND_DIRECTION_NAME);
        // buildLabel scales these raw numbers. On a 320 face the wind direction sits at (116,
        // 278), where 18 + 255 + 5 = 278. The null data name means no external font is loaded.
        // Scale 1.0 replaces the 1.1 used for the wind speed above.
        LabelSpec windDirectionSpec = new LabelSpec(null, windDirectionSource, 10.799999f,
                9.0f, 110.0f + 6.0f, 2.0f * 9.0f + 255.0f + 5.0f);
        windDirectionSpec.scale = 1.0f;
        net.ddroid.engine.layer.text.view.TextElement windDirectionLabel = this.buildLabel(windDirectionSpec);
        layer.addElement(windDirectionLabel);

        // wind speed unit
        float windUnitX = 110.0f + 6.0f;
        // 255 + 9 + 7 = 271. The unit text follows the same tests as addWindSpeedItem, so MPH,
        // KMPH and KNOTS name their units, and every other value, null included, shows "m/s" to
        // match the MPS source chosen there. Change both places together.
        float windUnitY = 255.0f + 9.0f + 7.0f;
        net.ddroid.engine.layer.text.format.StaticTextFormat windUnitText;
        if ("MPH".equals(this.windSpeedUnit)) {
            windUnitText = new net.ddroid.engine.layer.text.format.StaticTextFormat("MPH");
        } else if ("KMPH".equals(this.windSpeedUnit)) {
            windUnitText = new net.ddroid.engine.layer.text.format.StaticTextFormat("km/H");
        } else if ("KNOTS".equals(this.windSpeedUnit)) {
            windUnitText = new net.ddroid.engine.layer.text.format.StaticTextFormat("kn");
        } else {
            windUnitText = new net.ddroid.engine.layer.text.format.StaticTextFormat("m/s");
        }
        LabelSpec windUnitSpec = new LabelSpec(null, windUnitText, 11.4f,
                9.5f, windUnitX, windUnitY);
        windUnitSpec.scale = 1.0f;
        net.ddroid.engine.layer.text.view.TextElement windUnitLabel = this.buildLabel(windUnitSpec);
        layer.addElement(windUnitLabel);

        // pressure
        float pressureXpos;
        net.ddroid.engine.layer.text.source.WeatherSource pressureSource;
        // With INCH_HG the value moves right by one character width, 11.4, to x 66.4, and uses the
        // inches source. Every other unit, null included, shows hectopascals with no decimals, at
        // x 55.
        if ("INCH_HG".equals(this.pressureUnit)) {
            pressureXpos = 55.0f + 11.4f;
            pressureSource = new net.ddroid.engine.layer.text.source.WeatherSource(WeatherDataType.PRESSURE_INCHHG, "");
        } else {
            pressureSource = new net.ddroid.engine.layer.text.source.WeatherSource(WeatherDataType.PRESSURE_HPA_NOFLOAT, "");
            pressureXpos = 55.0f;
        }
        // No scale is set on this spec, so buildLabel leaves the element at the 1.000 it sets by
        // default.
        LabelSpec pressureSpec = new LabelSpec("data15", pressureSource,
                11.4f, 9.5f, pressureXpos, 255.0f);
        net.ddroid.engine.layer.text.view.TextElement pressureLabel = this.buildLabel(pressureSpec);
        layer.addElement(pressureLabel);

        // The unit label sits 6 to the right of the value and on y 255 + 9 + 8 = 272. It shows
        // "in." only for INCH_HG, the same test used for the source.
        float pressureUnitXpos = pressureXpos + 6.0f;
        float pressureUnitYpos = 255.0f + 9.0f + 8.0f;
        net.ddroid.engine.layer.text.format.StaticTextFormat pressureUnitText;
        if ("INCH_HG".equals(this.pressureUnit)) {
            pressureUnitText = new net.ddroid.engine.layer.text.format.StaticTextFormat("in.");
        } else {
            pressureUnitText = new net.ddroid.engine.layer.text.format.StaticTextFormat(" hPa");
        }
        LabelSpec pressureUnitSpec = new LabelSpec(null, pressureUnitText, 11.4f,
                9.5f, pressureUnitXpos, pressureUnitYpos);
        pressureUnitSpec.scale = 1.0f;
        net.ddroid.engine.layer.text.view.TextElement pressureUnitLabel = this.buildLabel(pressureUnitSpec);
        layer.addElement(pressureUnitLabel);

        // humidity
        net.ddroid.engine.layer.text.source.WeatherSource humiditySource = new net.ddroid.engine.layer.text.source.WeatherSource(
                WeatherDataType.HUMIDITY_PERCENT, "%");
        // Humidity is placed between the wind group at x 110 and the temperature at x 213, on the
        // same y 255.
        LabelSpec humiditySpec = new LabelSpec("data15", humiditySource,
                11.4f, 9.5f, 157.0f, 255.0f);
        humiditySpec.scale = 1.0f;
        net.ddroid.engine.layer.text.view.TextElement humidityLabel = this.buildLabel(humiditySpec);
        layer.addElement(humidityLabel);

        // Adds three elements for each of four forecast columns, twelve in total.
        this.addForecast(layer);
        layer.addLayer(buildGaugeLayer());
        net.ddroid.engine.layer.Layer gaugeLayer = new net.ddroid.engine.layer.Layer();
        // The int cast truncates toward zero. On a 320 face the offsets are (99 − 160) = −61 and
        // (95 − 160) = −65. At scale 0.875 they are −53.375 and −56.875, which become −53 and −56.
        gaugeLayer.setOffsetX((int) ((99 - this.centerX) * this.scaleFactor));
        gaugeLayer.setOffsetY((int) ((95 - this.centerY) * this.scaleFactor));

        // The gauge box is 120 design pixels square, so 120 at scale 1.0 and 105 at scale 0.875.
        net.ddroid.engine.layer.gauge.ValteLinGauge gauge = new net.ddroid.engine.layer.gauge.ValteLinGauge(
                getContext(), (int) (120 * this.scaleFactor),
                (int) (120 * this.scaleFactor), this.scaleFactor);
        // Giving the gauge the same alwaysDrawMode keeps it in step with the text colour branch
        // chosen in createLayerGroups.
        gauge.setDrawMode(this.alwaysDrawMode);
        gauge.setTouchListener(new TouchHandler(this));
        net.ddroid.engine.layer.gauge.GaugeImages gaugeImages = new net.ddroid.engine.layer.gauge.GaugeImages();
        gaugeImages.sunColorResource = valtelinSunColorRes;
        gaugeImages.starColorResource = valtelinStarColorRes;
        gaugeImages.sunMonoResource = valtelinSunMonoRes;
        gaugeImages.starMonoResource = valtelinStarMonoRes;
        gaugeImages.patternResource = R.drawable.img_pattern_cross;
        gauge.setImages(gaugeImages);
        // (60, 60) is the midpoint of the 120 by 120 design box and is passed unscaled.
        gauge.setCenter(new PointF(60, 60));
        gaugeLayer.setContent(gauge);
        layer.addLayer(gaugeLayer);

        // In ALWAYS_DRAWING_COLORED_MODE both resources hold backgroundPattern. Otherwise the
        // ambient resource is the mono background.
        net.ddroid.engine.layer.style.BackgroundStyle style = new net.ddroid.engine.layer.style.BackgroundStyle();
        style.colorResource = this.backgroundPattern;
        style.ambientResource = this.backgroundImage;
        net.ddroid.engine.layer.BackgroundLayer backgroundlayer = new net.ddroid.engine.layer.BackgroundLayer(
                getContext(), style);
        layer.backgroundEnabled = true;
        layer.addLayer(backgroundlayer);

        return layer;
    }

    /**
     * Builds the minute digits. It matches addSecondsItem except for the text format, using the
     * same font data03, the "8"-based charset with a space, fixed pitch and 0.1 letter spacing.
     * Unlike the hour, seconds mark and date items, it sets no shadow.
     */
    private void addMinutesItem(int x, int y, int width, int height, net.ddroid.engine.layer.LayerGroup group) {
        net.ddroid.engine.layer.text.view.TextElement minutesItem = new net.ddroid.engine.layer.text.view.TextElement();
        minutesItem.setColorStyle(this.defaultStyle);
        minutesItem.setAnchor(-10002, -10003);
        minutesItem.setFixedPitch(true);
        minutesItem.setCharset(new net.ddroid.graphics.paint.effect.CharacterSet().withBase("8").add(" "));
        minutesItem.setLetterSpacing(0.1f);
        minutesItem.setScale(1.000f);
        minutesItem.loadFont(this.getContext(), "external_data/data03");
        minutesItem.setCharWidth(width);
        minutesItem.setCharHeight(height);
        minutesItem.setPosition(x, y);
        // The empty suffix means nothing is appended after the minute digits.
        minutesItem.setTextFormat(new net.ddroid.engine.layer.text.format.MinutesFormat().withSuffix(""));
        group.addElement(minutesItem);
    }

    /**
     * Builds the seconds digits, configured the same way as the minutes item, with a SecondsFormat
     * in its place.
     */
    private void addSecondsItem(int x, int y, int width, int height, net.ddroid.engine.layer.LayerGroup group) {
        net.ddroid.engine.layer.text.view.TextElement secondsItem = new net.ddroid.engine.layer.text.view.TextElement();
        secondsItem.setColorStyle(this.defaultStyle);
        secondsItem.setAnchor(-10002, -10003);
        secondsItem.setFixedPitch(true);
        secondsItem.setLetterSpacing(0.1f);
        secondsItem.setScale(1.000f);
        secondsItem.setCharset(new net.ddroid.graphics.paint.effect.CharacterSet().withBase("8").add(" "));
        secondsItem.loadFont(this.getContext(), "external_data/data03");
        secondsItem.setCharWidth(width);
        secondsItem.setCharHeight(height);

        secondsItem.setPosition(x, y);
        secondsItem.setTextFormat(new net.ddroid.engine.layer.text.format.SecondsFormat().withSuffix(""));

        group.addElement(secondsItem);
    }

    /**
     * Builds the separator from its own font data10, a charset based on "*" plus a space, wider
     * 1.2 letter spacing and a 0.95 scale.
     */
    private void addSeparatorItem(int x, int y, int width, int height, net.ddroid.engine.layer.LayerGroup group) {
        net.ddroid.engine.layer.text.view.TextElement separatorItem = new net.ddroid.engine.layer.text.view.TextElement();
        separatorItem.setColorStyle(defaultStyle);
        separatorItem.setAnchor(x, y);
        separatorItem.setLetterSpacing(1.2f);
        separatorItem.setShadow(shadowEffect);
        separatorItem.setCharset(
                new net.ddroid.graphics.paint.effect.CharacterSet().withBase("*").add(" "));
        separatorItem.loadFont(this.getContext(), "external_data/data10");
        separatorItem.setCharWidth(width);
        separatorItem.setScale(0.95f);

        separatorItem.setCharHeight(height);
        net.ddroid.engine.layer.text.format.SeparatorFormat separatorFormat = new net.ddroid.engine.layer.text.format.SeparatorFormat();
        separatorItem.setTextFormat(separatorFormat);
        group.addElement(separatorItem);
    }

    /**
     * Builds the seconds mark. It sizes from the sample text "8" instead of a charset, and is the
     * one element that gets a SecondsUpdater listener.
     */
    private void addSecondsMarkItem(int x, int y, int width, int height, net.ddroid.engine.layer.LayerGroup group) {
        net.ddroid.engine.layer.text.view.TextElement secondsMark = new net.ddroid.engine.layer.text.view.TextElement();
        secondsMark.setColorStyle(defaultStyle);
        secondsMark.setAnchor(-10002, -10003);
        secondsMark.setRotation(0.0f);
        secondsMark.setFixedPitch(true);
        secondsMark.setSampleText("8");
        secondsMark.setShadow(shadowEffect);
        secondsMark.loadFont(this.getContext(), "external_data/data03");
        secondsMark.setLetterSpacing(0.1f);
        secondsMark.setScale(1.000f);
        secondsMark.setCharWidth(width);
        secondsMark.setCharHeight(height);
        secondsMark.setUpdateListener(new SecondsUpdater(this));
        secondsMark.setPosition(x, y);
        net.ddroid.engine.layer.text.format.SecondMarkFormat secondsMarkFormat = new net.ddroid.engine.layer.text.format.SecondMarkFormat();

        secondsMark.setTextFormat(secondsMarkFormat);
        group.addElement(secondsMark);
    }

    /**
     * Starts from Hour24Format and replaces it only for the two 12-hour settings. Any other value,
     * null included, shows 24-hour time. The default preference "12H_NO_ZERO_FRONT" selects
     * Hour12NoZeroFormat.
     */
    private void addHourFormatItem(int x, int y, int w, int h, net.ddroid.engine.layer.LayerGroup group) {
        net.ddroid.common.model.TextFormat hourFormat = new net.ddroid.engine.layer.text.format.Hour24Format();
        if ("12H".equals(this.timeFormat)) {
            hourFormat = new net.ddroid.engine.layer.text.format.Hour12Format();
        } else if ("12H_NO_ZERO_FRONT".equals(this.timeFormat)) {
            hourFormat = new net.ddroid.engine.layer.text.format.Hour12NoZeroFormat();
        } else if ("24H".equals(this.timeFormat)) {
            hourFormat = new net.ddroid.engine.layer.text.format.Hour24Format();
        }
        net.ddroid.engine.layer.text.view.TextElement hourItem = new net.ddroid.engine.layer.text.view.TextElement();
        hourItem.setColorStyle(this.defaultStyle);
        hourItem.setAnchor(-10002, -10003);
        hourItem.setRotation(0.0f);
        // The hour digits are the only time digits with a 0.2 border and a 1.2 scale, which draws
        // them larger than the minutes and seconds, whose scale is 1.0.
        net.ddroid.graphics.paint.effect.Border borderItem = new net.ddroid.graphics.paint.effect.Border();
        borderItem.width = 0.2f;

        borderItem.enabled = true;
        hourItem.setBorder(borderItem);
        hourItem.setShadow(this.shadowEffect);
        hourItem.setSampleText("8");
        hourItem.setLetterSpacing(0.1f);
        hourItem.setScale(1.2f);
        hourItem.loadFont(this.getContext(), "external_data/data03");
        hourItem.setCharWidth(w);
        hourItem.setCharHeight(h);
        // The cast truncates the baseline shift. It is −2 at scale 1.0, and −1.75 becomes −1 at
        // scale 0.875.
        hourItem.setBaselineShift((int) (-2f * this.scaleFactor));
        hourItem.setPosition(x, y);
        hourItem.setTextFormat(hourFormat);
        // Labels use the same HourTickUpdater class, but each element gets its own instance.
        hourItem.setUpdateListener(new HourTickUpdater(this));

        group.addElement(hourItem);
    }

    /**
     * Builds one line of the small date text. The caller chooses the style and the format, and the
     * character box is always 8 by 8 design pixels, which is 7 by 7 at scale 0.875 after
     * truncation.
     */
    private void addDateItem(net.ddroid.engine.layer.text.view.ColorStyle style, net.ddroid.engine.layer.LayerGroup group,
                             net.ddroid.common.model.TextFormat textFormat,
                             int xOffset, int yOffset) {
        // The charset takes "8" as its base and adds "w", "z" and "%".
        net.ddroid.graphics.paint.effect.CharacterSet dateChars = new net.ddroid.graphics.paint.effect.CharacterSet();
        dateChars.base = "8";
        dateChars.add("w");
        dateChars.add("z");
        dateChars.add("%");
        net.ddroid.engine.layer.text.view.TextElement dateElement = new net.ddroid.engine.layer.text.view.TextElement();
        dateElement.setColorStyle(style);
        // A bold monospace typeface is set first, and then font data15 is loaded on the same
        // element.
        dateElement.setTypeface(Typeface.create(Typeface.MONOSPACE,
                Typeface.BOLD));
        dateElement.setAnchor(-10002, -10003);
        dateElement.setFixedPitch(true);
        dateElement.setCharset(dateChars);
        dateElement.setLetterSpacing(0.0f);
        dateElement.loadFont(this.getContext(), "external_data/data15");

        dateElement.setScale(1.000f);
        dateElement.setCharWidth((int) (scaleFactor * 8.0f));
        dateElement.setCharHeight((int) (scaleFactor * 8.0f));
        // Both date lines built here share the DateUpdater class, each with its own instance.
        dateElement.setUpdateListener(new DateUpdater(this));
        dateElement.setPosition(xOffset, yOffset);
        dateElement.setTextFormat(textFormat);
        group.addElement(dateElement);
    }

    /**
     * "ddmm" selects day-then-month. "mmdd", any other value and null all select month-then-day.
     */
    private void addDateFormatItem(int xOffset, int yOffset, int width, int height,
                                   net.ddroid.engine.layer.LayerGroup group) {
        net.ddroid.engine.layer.text.view.TextElement dateItem = new net.ddroid.engine.layer.text.view.TextElement();
        dateItem.setColorStyle(this.defaultStyle);
        dateItem.setAnchor(-10002, -10003);
        dateItem.setFixedPitch(true);
        dateItem.setCharset(new net.ddroid.graphics.paint.effect.CharacterSet().withBase("8").add(" "));
        dateItem.setShadow(this.shadowEffect);
        dateItem.setLetterSpacing(0.1f);
        dateItem.setScale(1.000f);
        dateItem.loadFont(this.getContext(), "external_data/data03");
        dateItem.setCharWidth(width);
        dateItem.setCharHeight(height);

        dateItem.setPosition(xOffset, yOffset);
        if ("mmdd".equals(this.dateFormat)) {
            dateItem.setTextFormat(new net.ddroid.engine.layer.text.format.MonthDayFormat());
        } else if ("ddmm".equals(this.dateFormat)) {
            dateItem.setTextFormat(new net.ddroid.engine.layer.text.format.DayMonthFormat());
        } else {
            dateItem.setTextFormat(new net.ddroid.engine.layer.text.format.MonthDayFormat());
        }
        group.addElement(dateItem);
    }

    /**
     * Turns a LabelSpec into a text element. Sizes and positions are multiplied by scaleFactor and
     * truncated: the temperature spec 11.4 x 9.5 at (213, 255) gives 11 x 9 at (213, 255) on a 320
     * face, and 9 x 8 at (186, 223) at scale 0.875. Every label gets the 0.2 border, shadowEffect,
     * accentStyle and an HourTickUpdater.
     */
    public net.ddroid.engine.layer.text.view.TextElement buildLabel(LabelSpec spec) {
        int charWidth = (int) (spec.charWidth * this.scaleFactor);
        int charHeight = (int) (spec.charHeight * this.scaleFactor);
        int x = (int) (spec.x * this.scaleFactor);
        int y = (int) (spec.y * this.scaleFactor);

        net.ddroid.engine.layer.text.view.TextElement labelElement = new net.ddroid.engine.layer.text.view.TextElement();
        // The spec source can be a weather source or a static text format, and either goes
        // straight to setTextFormat.
        labelElement.setTextFormat(spec.source);
        String descriptor = "external_data/" + spec.dataName;
        // The "c" and "f" entries cover the suffixes appended by addTemperatureItem.
        labelElement.setCharset(new net.ddroid.graphics.paint.effect.CharacterSet().withBase("8").add("c").add("f"));
        // The descriptor string is always built, but a font is loaded only when dataName is
        // non-null. A spec with a null name keeps the element's own font.
        if (spec.dataName != null) {
            labelElement.loadFont(this.getContext(), descriptor);
        }
        labelElement.setAnchor(-10002, -10003);
        labelElement.setRotation(spec.rotation);
        net.ddroid.graphics.paint.effect.Border borderItem = new net.ddroid.graphics.paint.effect.Border();
        borderItem.enabled = true;
        borderItem.width = 0.2f;
        labelElement.setBorder(borderItem);
        labelElement.setShadow(this.shadowEffect);

        // Scale is first set to 1.000 and replaced only when the spec carries a non-null scale, so
        // specs that leave it unset render at 1.000.
        labelElement.setScale(1.000f);
        labelElement.setPosition(x, y);
        if (spec.scale != null) {
            labelElement.setScale(spec.scale);
        }

        labelElement.setCharWidth(charWidth);
        labelElement.setCharHeight(charHeight);
        labelElement.setUpdateListener(new HourTickUpdater(this));
        labelElement.setColorStyle(this.accentStyle);
        return labelElement;
    }

    /**
     * Builds a forecast element from an IconSpec, using the same scaling and truncation as
     * buildLabel. Unlike a label it sizes from the sample text "8", sets fixed pitch, has no
     * border or shadow, and uses a MinuteTickUpdater. It also calls setScale only when the spec
     * carries a scale.
     */
    public net.ddroid.engine.layer.text.view.TextElement buildIcon(IconSpec spec) {
        int charWidth = (int) (spec.charWidth * this.scaleFactor);
        int charHeight = (int) (spec.charHeight * this.scaleFactor);
        int x = (int) (spec.x * this.scaleFactor);
        int y = (int) (spec.y * this.scaleFactor);
        net.ddroid.engine.layer.text.view.TextElement iconElement = new net.ddroid.engine.layer.text.view.TextElement();
        iconElement.setTextFormat(spec.source);
        String descriptor = "external_data/" + spec.dataName;
        iconElement.setSampleText("8");
        if (spec.dataName != null) {
            iconElement.loadFont(this.getContext(), descriptor);
        }
        // centered items are positioned relative to the middle of the face
        if (spec.centered) {
            iconElement.setAnchor(-10000, -10003);
            iconElement.setPosition((x - this.faceWidth / 2), y);
        } else {
            iconElement.setAnchor(-10002, -10003);
            iconElement.setPosition(x, y);
        }
        iconElement.setRotation(spec.rotation);
        iconElement.setFixedPitch(true);

        if (spec.scale != null) {
            iconElement.setScale(spec.scale);
        }

        iconElement.setCharWidth(charWidth);
        iconElement.setCharHeight(charHeight);
        iconElement.setUpdateListener(new MinuteTickUpdater(this));
        iconElement.setColorStyle(this.accentStyle);
        return iconElement;
    }

    /**
     * Adds four forecast columns, each with a time, a weather icon and a temperature. The column x
     * is 127.8 + 48 × 0.9 × i, giving 127.8, 171.0, 214.2 and 257.4, and the fourth column gets 9
     * more, to 266.4. The rows sit at y 167.7, 186.1 and 208.5 on a 320 face.
     */
    private void addForecast(net.ddroid.engine.layer.LayerGroup group) {
        float ITEM_SIZE_RATE = 0.90f;
        float dataSize = 23.4f;
        float forecastItemSize = 48f;
        float baseY = 164.7f;
        float iconWidth = 11.5199995f;
        float iconHeight = 18.0f;
        float textScale = 1.300f;
        float rotationCorrection = 0.0f;
        for (int i = 0; i < 4; i++) {
            float itemX = 127.799995f + forecastItemSize * i * ITEM_SIZE_RATE;

            ForecastTerm term;
            // The first three terms come from ForecastTerm.fromIndex for 0, 1 and 2. The fourth
            // column is always TOMORROW.
            if (i < 3) {
                term = ForecastTerm.fromIndex(i);
            } else {
                term = ForecastTerm.TOMORROW;
                itemX += 9f;
            }
            // The rows step by multiples of dataSize, 0, 1 and 2, plus small offsets of +3, −2 and
            // −3.
            float dayTextY = 0.0f * dataSize + baseY + 3f;

            // forecast time
            ForecastSource timeSource = new ForecastSource(ForecastDataType.TARGET_TIME, term);
            // The time text uses no external font and shrinks both box sides by 0.9: 11.52 × 0.9 =
            // 10.368 and 18 × 0.9 = 16.2, which become 10 x 16 at scale 1.0.
            IconSpec timeSpec = new IconSpec(null, timeSource,
                    iconWidth * ITEM_SIZE_RATE, ITEM_SIZE_RATE * iconHeight,
                    itemX, dayTextY);
            timeSpec.scale = 1.0f;
            timeSpec.rotation = rotationCorrection;
            timeSpec.centered = true;
            group.addElement(this.buildIcon(timeSpec));

            // weather icon
            ForecastSource iconSource = new ForecastSource(ForecastDataType.WEATHER_ICON, term);
            // The weather icon loads font data06, moves 3.6 left of the column x, and scales by
            // 1.3 over an 11 x 18 box.
            IconSpec iconSpec = new IconSpec("data06", iconSource,
                    iconWidth, iconHeight,
                    itemX - 3.6f, 1.0f * dataSize + baseY - 2f);
            iconSpec.scale = textScale;
            iconSpec.rotation = rotationCorrection;
            iconSpec.centered = true;
            group.addElement(this.buildIcon(iconSpec));

            // weather temperature
            float tempY = 2.0f * dataSize + baseY - 3f;
            float tempWidthRate = 1.0f;
            ForecastSource tempSource;
            // The high/low branch tests the term, not the column index, so any column whose term
            // is TOMORROW shows high and low and gets the 0.9 width, 10.368, which becomes 10
            // instead of 11. Every unit other than FAHRENHEIT, null included, shows Celsius.
            if (term == ForecastTerm.TOMORROW) {
                tempWidthRate = ITEM_SIZE_RATE;
                if ("FAHRENHEIT".equals(this.temperatureUnit)) {
                    tempSource = new ForecastSource(ForecastDataType.TEMPERATURE_F_HIGH_LOW, term);
                } else {
                    tempSource = new ForecastSource(ForecastDataType.TEMPERATURE_C_HIGH_LOW, term);
                }
            } else if ("FAHRENHEIT".equals(this.temperatureUnit)) {
                tempSource = new ForecastSource(ForecastDataType.TEMPERATURE_F, term);
            } else {
                tempSource = new ForecastSource(ForecastDataType.TEMPERATURE_C, term);
            }
            IconSpec tempSpec = new IconSpec("data03", tempSource,
                    tempWidthRate * iconWidth, 1.0f * iconHeight,
                    itemX, tempY);
            tempSpec.scale = textScale;
            tempSpec.rotation = rotationCorrection;
            tempSpec.centered = true;
            group.addElement(this.buildIcon(tempSpec));
        }
    }

    /**
     * Picks the wind speed source from windSpeedUnit. MPH, KMPH and KNOTS map to their own
     * sources, and every other value, null included, maps to metres per second. The result is then
     * built through buildLabel with font data15.
     */
    private void addWindSpeedItem(net.ddroid.engine.layer.LayerGroup group, float charWidth, float charHeight, float x,
                                  float y, float scale) {
        net.ddroid.engine.layer.text.source.WeatherSource source = null;

        if ("MPH".equals(this.windSpeedUnit)) {
            source = new net.ddroid.engine.layer.text.source.WeatherSource(WeatherDataType.WIND_SPEED_MPH, "");
        } else if ("KMPH".equals(this.windSpeedUnit)) {
            source = new net.ddroid.engine.layer.text.source.WeatherSource(
                    WeatherDataType.WIND_SPEED_KILO_METER_PER_HOUR, "");
        } else if ("KNOTS".equals(this.windSpeedUnit)) {
            source = new net.ddroid.engine.layer.text.source.WeatherSource(WeatherDataType.WIND_SPEED_KNOTS, "");
        } else {
            source = new net.ddroid.engine.layer.text.source.WeatherSource(WeatherDataType.WIND_SPEED_MPS, "");
        }

        LabelSpec labelSpec = new LabelSpec("data15", source, charWidth, charHeight, x, y);
        // buildRootLayer passes 1.1 here, so the wind speed draws larger than the unit and
        // direction labels, which use 1.0.
        labelSpec.scale = scale;
        labelSpec.rotation = 0.0f;

        net.ddroid.engine.layer.text.view.TextElement labelElement = this.buildLabel(labelSpec);
        group.addElement(labelElement);
    }

    /**
     * FAHRENHEIT selects the Fahrenheit source with suffix "f". Every other value, null included,
     * selects Celsius with "c". The label is then built with font data15 at the caller's scale.
     */
    private void addTemperatureItem(net.ddroid.engine.layer.LayerGroup group, float charWidth, float charHeight, float x,
                                    float y, float scale) {
        net.ddroid.engine.layer.text.source.WeatherSource source = null;
        if ("FAHRENHEIT".equals(this.temperatureUnit)) {
            source = new net.ddroid.engine.layer.text.source.WeatherSource(WeatherDataType.TEMPERATURE_F, "f");
        } else {
            source = new net.ddroid.engine.layer.text.source.WeatherSource(WeatherDataType.TEMPERATURE_C, "c");
        }
        LabelSpec labelSpec = new LabelSpec("data15", source, charWidth, charHeight, x, y);
        labelSpec.scale = scale;
        labelSpec.rotation = 0.0f;

        net.ddroid.engine.layer.text.view.TextElement labelElement = this.buildLabel(labelSpec);
        group.addElement(labelElement);
    }

    /**
     * buildRootLayer passes a 14 x 15 character box and the positions x = 281, pmY = 110 and amY =
     * 110 at scale 1.0, so both letters sit at (281, 110).
     */
    private void addAmPmLabels(net.ddroid.engine.layer.LayerGroup group, int charWidth, int charHeight,
                               int x, int pmY, int amY) {
        // Three fresh styles are made on each call, so the AM/PM letters never share colour
        // objects with other elements.
        net.ddroid.engine.layer.text.view.ColorStyle litStyle = new net.ddroid.engine.layer.text.view.ColorStyle();
        net.ddroid.engine.layer.text.view.ColorStyle dimStyle = new net.ddroid.engine.layer.text.view.ColorStyle();
        net.ddroid.engine.layer.text.view.ColorStyle hour24Style = new net.ddroid.engine.layer.text.view.ColorStyle();
        // In the two 12-hour formats litStyle gets the dark active colour. Any other timeFormat,
        // including "24H", gives litStyle and dimStyle the faint colour, and hour24Style, which no
        // element uses, the dark one. Ambient colours are copied from accentStyle here, so
        // createLayerGroups must finish setting accentStyle before buildRootLayer runs.
        if ("12H".equals(this.timeFormat)
                || "12H_NO_ZERO_FRONT".equals(this.timeFormat)) {
            litStyle.activeColor = textColorDark;
            litStyle.activeShadowColor = shadowColorLight;
            // litStyle's ambient colour comes from accentStyle. That is white in the normal branch
            // of createLayerGroups and textColorDark in ALWAYS_DRAWING_COLORED_MODE.
            litStyle.ambientColor = this.accentStyle.ambientColor;
            litStyle.ambientShadowColor = this.accentStyle.ambientShadowColor;

            dimStyle.activeColor = shadowColorLight;
            dimStyle.activeShadowColor = shadowColorLight;
            // accentStyle's ambient shadow colour is "#00000000" in both branches of
            // createLayerGroups, so every ambient colour taken from it here is fully transparent.
            dimStyle.ambientColor = this.accentStyle.ambientShadowColor;
            dimStyle.ambientShadowColor = this.accentStyle.ambientShadowColor;

            hour24Style.activeColor = shadowColorLight;
            hour24Style.activeShadowColor = shadowColorLight;
            hour24Style.ambientColor = this.accentStyle.ambientShadowColor;
            hour24Style.ambientShadowColor = this.accentStyle.ambientShadowColor;
        } else {
            litStyle.activeColor = shadowColorLight;
            litStyle.activeShadowColor = shadowColorLight;
            litStyle.ambientColor = this.accentStyle.ambientShadowColor;
            litStyle.ambientShadowColor = this.accentStyle.ambientShadowColor;

            dimStyle.activeColor = shadowColorLight;
            dimStyle.activeShadowColor = shadowColorLight;
            dimStyle.ambientColor = this.accentStyle.ambientShadowColor;
            dimStyle.ambientShadowColor = this.accentStyle.ambientShadowColor;

            hour24Style.activeColor = textColorDark;
            hour24Style.activeShadowColor = shadowColorLight;
            hour24Style.ambientColor = this.accentStyle.ambientShadowColor;
            hour24Style.ambientShadowColor = this.accentStyle.ambientShadowColor;
        }

        // Both labels start with defaultStyle and differ only in the update listener and the styles
        // handed to it.
        net.ddroid.engine.layer.text.view.TextElement pmLabel = new net.ddroid.engine.layer.text.view.TextElement();
        pmLabel.setTypeface(Typeface
                .create(Typeface.MONOSPACE, Typeface.BOLD));
        pmLabel.setAnchor(-10002, -10003);
        pmLabel.setRotation(0.0f);
        pmLabel.setTextFormat(new net.ddroid.engine.layer.text.format.StaticTextFormat("P"));
        // Both letters use the same x and differ only in the y the caller passes.
        pmLabel.setPosition(x, pmY);
        pmLabel.setCharWidth(charWidth);
        pmLabel.setCharHeight(charHeight);
        pmLabel.setShadow(shadowEffect);
        pmLabel.setUpdateListener(new PmLabelUpdater(this, pmLabel, litStyle,
                dimStyle));
        pmLabel.setColorStyle(this.defaultStyle);
        group.addElement(pmLabel);

        net.ddroid.engine.layer.text.view.TextElement amLabel = new net.ddroid.engine.layer.text.view.TextElement();
        amLabel.setTypeface(Typeface
                .create(Typeface.MONOSPACE, Typeface.BOLD));
        amLabel.setAnchor(-10002, -10003);
        amLabel.setRotation(0.0f);
        amLabel.setTextFormat(new net.ddroid.engine.layer.text.format.StaticTextFormat("A"));
        amLabel.setPosition(x, amY);
        amLabel.setShadow(shadowEffect);
        amLabel.setCharWidth(charWidth);
        amLabel.setCharHeight(charHeight);

        amLabel.setUpdateListener(new AmLabelUpdater(this, amLabel,
                litStyle));
        amLabel.setColorStyle(this.defaultStyle);
        group.addElement(amLabel);
    }

    /**
     * Builds a dial layer that holds a DialCollection with the moon drawer and a transparent
     * 144-tick dial. Its size and centre come from the fixed 320 and 160 fields times scaleFactor.
     * The offsets are zero on 320 and 280 faces: (int)(0.875 × 160) = 140, and 280 / 2 = 140.
     */
    public net.ddroid.engine.layer.Layer buildGaugeLayer() {

        Point telemetrySize = new Point(this.screenWidth,
                this.screenHeight);
        net.ddroid.engine.layer.gauge.DialCollection telemetryCollection = new net.ddroid.engine.layer.gauge.DialCollection(
                this.getContext());
        new net.ddroid.engine.layer.arc.ArcCanvas(
                this.getContext(), (int) (this.screenWidth * this.scaleFactor),
                (int) (this.screenHeight * this.scaleFactor), this.scaleFactor);
        net.ddroid.engine.layer.arc.render.gradient.GradientArc leftGradientArc = new net.ddroid.engine.layer.arc.render.gradient.GradientArc(
                this.getContext(), this.screenWidth, this.screenHeight, this.scaleFactor);
        leftGradientArc.clearColorStops();
        leftGradientArc.addColorStop("#ff0000", 0f);
        leftGradientArc.addColorStop("#ff5b02", 13.500001f);
        leftGradientArc.addColorStop("#ffec48", 45.0f);

        net.ddroid.engine.layer.arc.render.gradient.ArcInfo leftGradientArcInfo = new net.ddroid.engine.layer.arc.render.gradient.ArcInfo();
        leftGradientArcInfo.direction = net.ddroid.engine.layer.arc.render.gradient.TurnDirection.ANTI_CLOCKWISE_LEFT_TURN;
        leftGradientArcInfo.lightMode = net.ddroid.engine.layer.arc.render.gradient.LightMode.CENTER_LIGHT;
        leftGradientArcInfo.strokeWidth = 10.0f;
        leftGradientArcInfo.startAngle = -54.0f;
        leftGradientArcInfo.centerX = this.centerX;
        leftGradientArcInfo.centerY = this.centerY;
        leftGradientArcInfo.radius = 143f;
        leftGradientArc.setArcInfo(leftGradientArcInfo);

        net.ddroid.engine.layer.arc.render.gradient.GradientArc rightGradientArc = new net.ddroid.engine.layer.arc.render.gradient.GradientArc(
                this.getContext(), this.screenWidth, this.screenHeight, this.scaleFactor);
        rightGradientArc.clearColorStops();
        rightGradientArc.addColorStop("#ff0000", 0f);
        rightGradientArc.addColorStop("#ff5b02", 13.500001f);
        rightGradientArc.addColorStop("#ffec48", 45.0f);

        net.ddroid.engine.layer.arc.render.gradient.ArcInfo rightGradientArcInfo = new net.ddroid.engine.layer.arc.render.gradient.ArcInfo();
        rightGradientArcInfo.direction = net.ddroid.engine.layer.arc.render.gradient.TurnDirection.CLOCKWISE_RIGHT_TURN;
        rightGradientArcInfo.lightMode = net.ddroid.engine.layer.arc.render.gradient.LightMode.CENTER_LIGHT;
        rightGradientArcInfo.strokeWidth = 10.0f;
        rightGradientArcInfo.startAngle = 126.0f;
        rightGradientArcInfo.centerX = this.centerX;
        rightGradientArcInfo.centerY = this.centerY;
        rightGradientArcInfo.radius = 143f;
        rightGradientArc.setArcInfo(rightGradientArcInfo);

        net.ddroid.engine.layer.arc.render.gradient.GradientArc leftRedArc = new net.ddroid.engine.layer.arc.render.gradient.GradientArc(
                this.getContext(), this.screenWidth, this.screenHeight, this.scaleFactor);
        leftRedArc.clearColorStops();
        leftRedArc.addColorStop("#dd0000", 0f);
        leftRedArc.addColorStop("#ee0000", 19.5f);
        leftRedArc.addColorStop("#ff0000", 65.0f);

        net.ddroid.engine.layer.arc.render.gradient.ArcInfo leftRedArcInfo = new net.ddroid.engine.layer.arc.render.gradient.ArcInfo();
        leftRedArcInfo.direction = net.ddroid.engine.layer.arc.render.gradient.TurnDirection.ANTI_CLOCKWISE_LEFT_TURN;
        leftRedArcInfo.lightMode = net.ddroid.engine.layer.arc.render.gradient.LightMode.CENTER_LIGHT;
        leftRedArcInfo.strokeWidth = 8f;
        leftRedArcInfo.startAngle = 5f;
        leftRedArcInfo.centerX = this.centerX;
        leftRedArcInfo.centerY = this.centerY;
        leftRedArcInfo.radius = 147f;
        leftRedArc.setArcInfo(leftRedArcInfo);

        net.ddroid.engine.layer.arc.render.gradient.GradientArc rightRedArc = new net.ddroid.engine.layer.arc.render.gradient.GradientArc(
                this.getContext(), this.screenWidth, this.screenHeight, this.scaleFactor);
        rightRedArc.clearColorStops();
        rightRedArc.addColorStop("#dd0000", 0f);
        rightRedArc.addColorStop("#ee0000", 19.5f);
        rightRedArc.addColorStop("#ff0000", 65.0f);

        net.ddroid.engine.layer.arc.render.gradient.ArcInfo rightRedArcInfo = new net.ddroid.engine.layer.arc.render.gradient.ArcInfo();
        rightRedArcInfo.direction = net.ddroid.engine.layer.arc.render.gradient.TurnDirection.CLOCKWISE_RIGHT_TURN;
        rightRedArcInfo.lightMode = net.ddroid.engine.layer.arc.render.gradient.LightMode.CENTER_LIGHT;
        rightRedArcInfo.strokeWidth = 8f;
        rightRedArcInfo.startAngle = 185f;
        rightRedArcInfo.centerX = this.centerX;
        rightRedArcInfo.centerY = this.centerY;
        rightRedArcInfo.radius = 147f;
        rightRedArc.setArcInfo(rightRedArcInfo);

        net.ddroid.engine.layer.arc.render.gradient.GradientArc secondsArc = new net.ddroid.engine.layer.arc.render.gradient.GradientArc(
                this.getContext(), this.screenWidth, this.screenHeight, this.scaleFactor);
        secondsArc.clearColorStops();
        secondsArc.addColorStop("#f00000", 0f);
        secondsArc.addColorStop("#f00000", 360.0f);
        net.ddroid.engine.layer.arc.render.gradient.ArcInfo secondsArcInfo = new net.ddroid.engine.layer.arc.render.gradient.ArcInfo();
        secondsArcInfo.direction = net.ddroid.engine.layer.arc.render.gradient.TurnDirection.CLOCKWISE_RIGHT_TURN;
        secondsArcInfo.lightMode = net.ddroid.engine.layer.arc.render.gradient.LightMode.CENTER_LIGHT;
        secondsArcInfo.strokeWidth = 6f;
        secondsArcInfo.startAngle = -90f;
        secondsArcInfo.centerX = this.centerX;
        secondsArcInfo.centerY = this.centerY;
        secondsArcInfo.radius = 118f;
        secondsArc.setArcInfo(secondsArcInfo);

        // The moon item gets 30 times scaleFactor as its size argument and is placed at the scaled
        // moonX and moonY, with its own background image.
        net.ddroid.engine.layer.moon.MoonPhaseItem moonItem = new net.ddroid.engine.layer.moon.MoonPhaseItem(
                this.getContext(), 30.0f * this.scaleFactor);
        moonItem.setPosition(this.moonX * this.scaleFactor, this.moonY * this.scaleFactor);
        moonItem.setBackgroundResource(R.drawable.moon_background_216px);
        // The moon is drawn through a MoonDrawer that also receives this face.
        telemetryCollection.addDrawer(new MoonDrawer(this, moonItem));

        // The size point stays 320 by 320 and scaleFactor is passed beside it, while
        // dialStyle.size below is already scaled.
        telemetryCollection.setSize(telemetrySize, this.scaleFactor);
        net.ddroid.engine.layer.style.DialStyle dialStyle = new net.ddroid.engine.layer.style.DialStyle();
        dialStyle.imageResource = this.dialImageResource;
        dialStyle.ambientImageResource = this.dialAmbientImageResource;
        dialStyle.size = (int) (this.screenWidth * this.scaleFactor);
        dialStyle.padding = 0;
        dialStyle.startAngle = 0.0f;
        dialStyle.sweepAngle = 360.0f;
        // 144 ticks over a full 360-degree sweep from angle 0 puts one tick every 2.5 degrees.
        dialStyle.tickCount = 144;
        telemetryCollection.setDialStyle(dialStyle);
        telemetryCollection.setBackgroundResource(this.transparentResource);
        net.ddroid.engine.layer.Layer subLayer = new net.ddroid.engine.layer.Layer();
        subLayer.setContent(telemetryCollection);
        int DIAL_CENTER_X = (int) (this.scaleFactor * this.centerX);
        int DIAL_CENTER_Y = (int) (this.scaleFactor * this.centerY);

        subLayer.setOffsetX(DIAL_CENTER_X - this.faceWidth / 2);
        subLayer.setOffsetY(DIAL_CENTER_Y - this.faceHeight / 2);
        return subLayer;
    }

    /**
     * The first call creates a list with one default Complication. Later calls return that same
     * list object, so changes made by a caller persist.
     */
    @Override
    public List getComplications() {
        if (this.complicationList == null) {
            this.complicationList = new ArrayList();
            net.ddroid.common.model.Complication complication = new net.ddroid.common.model.Complication();
            this.complicationList.add(complication);
        }
        return this.complicationList;
    }
}
