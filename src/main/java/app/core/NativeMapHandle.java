/*
 * A Java handle on one native base map created through JNIBaseMap. Static state keeps every native
 * map created in this process and the ids passed to createMap. The first map is created fresh and
 * every later one as a duplicate of the first. Until createMap runs, handle is 0 and the instance
 * calls below pass 0 to native code.
 */
package app.core;

import com.baidu.mapsdkplatform.comjni.map.basemap.JNIBaseMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NativeMapHandle {
    public static List<JNIBaseMap> nativeMaps;
    public static Set<Integer> createdMapIds;
    /**
     * A static passthrough that needs no instance, taking the target map's handle as mapId.
     */
    public static int mapProc(long mapId, int msg, int param1, int param2) {
        return JNIBaseMap.MapProc(mapId, msg, param1, param2);
    }
    public String getNearbyObjectId(int startX, int width, int startY, int height) {
        return baseMap.GetNearlyObjID(handle, startX, width, startY, height);
    }
    public void showLayers(long i, boolean b) {
        baseMap.ShowLayers(handle, i, b);
    }
    static {
        nativeMaps = new ArrayList<>();
        createdMapIds = new HashSet<Integer>();
    }

    public long handle = 0;
    public JNIBaseMap baseMap = null;

    public NativeMapHandle() {
        this.baseMap = new JNIBaseMap();
    }


    /**
     * Always returns true. Ids go into a set, so repeating an id adds another native map but no
     * new id entry.
     */
    public boolean createMap(int id) {
        if (nativeMaps.size() == 0) {
            this.handle = this.baseMap.Create();
        } else {
            // Index 0 is the first map created, whose a field was set to its handle when it was
            // created.
            long dup = nativeMaps.get(0).a;
            this.handle = this.baseMap.CreateDuplicate(dup);
        }

        // Setting a before adding to nativeMaps lets later maps duplicate this one by reading that
        // field.
        this.baseMap.a = this.handle;
        nativeMaps.add(this.baseMap);
        createdMapIds.add(id);
        // The native callback is cleared right after creation.
        this.baseMap.SetCallback(this.handle, null);
        return true;
    }

    public boolean isLayerShown(final long layer) {
        return this.baseMap.LayersIsShow(this.handle, layer);
    }
}
