package app.editor;

import com.jallevo.mediaoperation.db.Work;
import com.jallevo.mediaoperation.db.audio.AudioClip;
import com.jallevo.mediaoperation.db.audio.MusicNode;
import com.privetix.meditor.Director;
import com.privetix.meditor.dub.Dub;
import com.privetix.meditor.exception.EditorException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di.annotations.FeatureScope;

/**
 * The work's music and sound tracks, as engine dubs. Times here are in ms, as AudioClip keeps them.
 */
@FeatureScope
public class AudioRepository {
    private final BaseRepository baseRepository;
    private final EditorViewModel workObservers;

    @Inject
    public AudioRepository(BaseRepository baseRepository, EditorViewModel workObservers) {
        this.baseRepository = baseRepository;
        this.workObservers = workObservers;
    }

    public BaseRepository getBaseRepository() {
        return baseRepository;
    }

    /** The current time of the timeline, in ms. */
    public long getCurrentTime() {
        return baseRepository.getCurrentTime() / 1000;
    }

    public List<MusicNode> getAudios() {
        Work work = baseRepository.getWork();
        return work == null ? new ArrayList<>() : work.getMusics();
    }

    /** Puts the track into the engine as a dub (not stored), in place of the one it had. */
    public void addAudioWithoutSave(AudioClip clip) {
        clip.clearNode();
        try {
            Dub dub = Dub.makeDub(clip.buildAttribute());
            clip.setDub(dub);
            Director.shareDirector().addDub(dub.getId());
        } catch (EditorException e) {
            clip.setDub(null);
        }
    }

    /** Adds a music track to the work, stores it and puts it into the engine. */
    public void addAudioToDB(MusicNode music) {
        Work work = baseRepository.getWork();
        if (work == null) return;
        music.getWork().setTarget(work);
        work.getMusics().add(music);
        baseRepository.getBox().put(work);
        addAudioWithoutSave(music);
        updateWork();
    }

    public void removeAudio(MusicNode music) {
        Work work = baseRepository.getWork();
        music.clearNode();
        if (work == null) return;
        work.getMusics().remove(music);
        baseRepository.getBox().put(work);
        updateWork();
    }

    /** Length of the timeline in ms. */
    public double getTotalTime() {
        return baseRepository.getTotalTime();
    }

    /** The track before the selected one on the timeline, or null. */
    public MusicNode getPreAudioNode() {
        MusicNode current = workObservers.getCurrentAudioNode();
        MusicNode before = null;
        for (MusicNode music : getAudios()) {
            if (current != null && music != current && music.getTimeOffset() <= current.getTimeOffset()
                    && (before == null || music.getTimeOffset() > before.getTimeOffset())) before = music;
        }
        return before;
    }

    /** The track after the selected one on the timeline, or null. */
    public MusicNode getNextAudioNode() {
        MusicNode current = workObservers.getCurrentAudioNode();
        MusicNode after = null;
        for (MusicNode music : getAudios()) {
            if (current != null && music != current && music.getTimeOffset() > current.getTimeOffset()
                    && (after == null || music.getTimeOffset() < after.getTimeOffset())) after = music;
        }
        return after;
    }

    /** Makes [music] (or none) the selected track, the one the sound tools edit. */
    public void selectAudioNode(MusicNode music) {
        for (MusicNode each : getAudios()) each.setSelected(each == music);
        workObservers.setCurrentAudioNode(music);
        updateWork();
    }

    public void clearAudioSelectedState() {
        for (MusicNode music : getAudios()) music.setSelected(false);
    }

    public void updateWork() {
        baseRepository.updateWork(RefreshType.REFRESH_AUDIO);
    }
}
