package app.editor;

import android.app.Application;

import com.jallevo.mediaoperation.db.MaterialNode;
import com.jallevo.mediaoperation.db.MaterialTable;
import com.jallevo.mediaoperation.db.Work;
import com.privetix.meditor.Director;
import com.privetix.meditor.EditorEngine;
import com.privetix.meditor.Node;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.di.annotations.FeatureScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The clips of the work: stored in ObjectBox with it, and made into engine nodes.
 */
@FeatureScope
public class MaterialRepository {
    private final BaseRepository baseRepository;
    private final Application application;

    @Inject
    public MaterialRepository(BaseRepository baseRepository, Application application) {
        this.baseRepository = baseRepository;
        this.application = application;
    }

    public BaseRepository getBaseRepository() {
        return baseRepository;
    }

    /**
     * Inserts [nodes] at [baseIndex] (clamped) of the work's clips and stores them with it. When the
     * engine already shows the work (its clips have nodes), they join it at once, with the
     * background its clips have: engine nodes, timeline and the screens' clip lists; a work not
     * yet shown gets them when it is loaded (EditorViewModel2.loadWorkToEditor).
     */
    public void addMaterialToDb(int baseIndex, List<MaterialNode> nodes) {
        Work work = baseRepository.getWork();
        if (work == null || nodes.isEmpty()) return;
        List<MaterialNode> materials = work.getMaterials();
        int index = Math.max(0, Math.min(baseIndex, materials.size()));
        MaterialNode shown = materials.isEmpty() || materials.get(0).getFgNode() == null ? null : materials.get(0);
        for (MaterialNode node : nodes) {
            node.getWork().setTarget(work);
            if (shown != null) node.setNeedBgNode(shown.getNeedBgNode());
        }
        materials.addAll(index, nodes);
        reindex(materials);
        baseRepository.getBox().put(work);
        if (shown == null) return;
        EditorEngine.getInstance().runOnGLThread(() -> {
            for (MaterialNode node : nodes) {
                if (node.getFgNode() == null) addMaterialToEditor(node);
            }
            baseRepository.updateTimeOffset();
            updateWork();
        });
    }

    /** Makes the clip's foreground node (and background node when asked) in the engine. */
    public void addMaterialToEditor(MaterialNode node) {
        node.setAttribute(node.updateFgAttribute(node.getCurrentOrientation(node.getTimeOffset())));
        node.setFgNode(Node.makeNode(node.getAttribute()));
        if (node.getNeedBgNode()) {
            node.setBgNode(Node.makeNode(node.updateBgAttribute(node.getCurrentOrientation(node.getTimeOffset()))));
        }
    }

    /** Moves clip [from] to [to], then lays the timeline out again. */
    public void swap(int from, int to, Function0<Unit> callback) {
        Work work = baseRepository.getWork();
        if (work == null) return;
        List<MaterialNode> materials = work.getMaterials();
        if (from < 0 || to < 0 || from >= materials.size() || to >= materials.size()) return;
        MaterialNode moved = materials.remove(from);
        materials.add(to, moved);
        reindex(materials);
        baseRepository.updateTimeOffset();
        baseRepository.updateWork(RefreshType.REFRESH_MATERIAL);
        callback.invoke();
    }

    /** Takes clip [index] out of the work and the engine. */
    public void removeMaterial(int index, Function0<Unit> callback) {
        Work work = baseRepository.getWork();
        if (work == null || index < 0 || index >= work.getMaterials().size()) return;
        MaterialNode node = work.getMaterials().remove(index);
        if (node.getFgNode() != null) Director.shareDirector().removeNode(node.getFgNode().getId());
        if (node.getBgNode() != null) Director.shareDirector().removeNode(node.getBgNode().getId());
        node.clearNode();
        reindex(work.getMaterials());
        baseRepository.getBox().put(work);
        baseRepository.updateTimeOffset();
        callback.invoke();
    }

    /** Turns the clip's picture a quarter turn clockwise: its material's rotations, stored, and its nodes. */
    public void changeRotateMaterial(MaterialNode node) {
        MaterialTable material = node.getMaterial().getTarget();
        if (material == null) return;
        StringBuilder rotated = new StringBuilder();
        for (MaterialTable.Orientation sample : material.getOrientationList()) {
            rotated.append((sample.getRotation() + 90) % 360).append(',').append(sample.getTime()).append(' ');
        }
        material.setOrientationData(rotated.length() == 0 ? "90,0 " : rotated.toString());
        baseRepository.getBox().getStore().boxFor(MaterialTable.class).put(material);
        int orientation = node.getCurrentOrientation(baseRepository.getCurrentTime());
        if (node.getFgNode() != null) {
            node.setAttribute(node.updateFgAttribute(orientation));
            node.getFgNode().setAttribute(String.valueOf(node.getAttribute()));
        }
        if (node.getBgNode() != null) node.getBgNode().setAttribute(String.valueOf(node.updateBgAttribute(orientation)));
        updateWork();
    }

    /** Turns every clip of [nodes] a quarter turn (a material the list holds twice turns once). */
    public void changeRotateMaterials(List<MaterialNode> nodes) {
        java.util.Set<Long> turned = new java.util.HashSet<>();
        for (MaterialNode node : nodes) {
            if (turned.add(node.getMaterial().getTargetId())) changeRotateMaterial(node);
        }
    }

    public void updateWork() {
        baseRepository.updateWork(RefreshType.REFRESH_MATERIAL);
    }

    private static void reindex(List<MaterialNode> materials) {
        for (int i = 0; i < materials.size(); i++) {
            materials.get(i).setMaterialIndex(i);
        }
    }
}
