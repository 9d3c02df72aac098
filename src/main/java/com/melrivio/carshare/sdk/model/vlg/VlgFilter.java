package com.melrivio.carshare.sdk.model.vlg;

import java.util.ArrayList;
import java.util.List;

/**
 * The vehicle filters the user picked. Saved as JSON in the preferences, so plain fields only.
 */
public class VlgFilter implements Cloneable {
    public List<Integer> modelsId = new ArrayList<>();
    public List<Integer> optionsId = new ArrayList<>();
    public List<VlgEnergyTypeEnum> energyTypes = new ArrayList<>();
    public int minEnergyLevel = 0;
    public int minSeats = 0;

    public List<Integer> getModelsId() {
        return modelsId;
    }

    public void addModelId(Integer id) {
        modelsId.add(id);
    }

    public void clearModelsId() {
        modelsId.clear();
    }

    public List<Integer> getOptionsId() {
        return optionsId;
    }

    public void addOptionId(Integer id) {
        optionsId.add(id);
    }

    public void clearOptionsId() {
        optionsId.clear();
    }

    public List<VlgEnergyTypeEnum> getEnergyTypes() {
        return energyTypes;
    }

    public void addEnergyType(VlgEnergyTypeEnum energyType) {
        energyTypes.add(energyType);
    }

    public void clearEnergyTypes() {
        energyTypes.clear();
    }

    public int getMinEnergyLevel() {
        return minEnergyLevel;
    }

    public void setMinEnergyLevel(int minEnergyLevel) {
        this.minEnergyLevel = minEnergyLevel;
    }

    public int getMinSeats() {
        return minSeats;
    }

    public void setMinSeats(int minSeats) {
        this.minSeats = minSeats;
    }

    /**
     * A copy with its own lists, so editing the copy leaves the applied filter alone.
     */
    @Override
    public VlgFilter clone() {
        VlgFilter copy = new VlgFilter();
        copy.modelsId = new ArrayList<>(modelsId);
        copy.optionsId = new ArrayList<>(optionsId);
        copy.energyTypes = new ArrayList<>(energyTypes);
        copy.minEnergyLevel = minEnergyLevel;
        copy.minSeats = minSeats;
        return copy;
    }
}
