/*
 * Presets a LayerConfig named heatmap with count 10 and interval 180000.
 */
package app.core;

/**
 * config for heatmap
 */
public class HeatmapConfig extends LayerConfig {

    public HeatmapConfig() {
        count = 10;

        name = "heatmap";

        interval = 180000;
    }
}
