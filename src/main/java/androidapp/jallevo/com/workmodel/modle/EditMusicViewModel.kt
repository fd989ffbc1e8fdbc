/*
 * Keeps the current work's background music in step with what the user picks. A scanned local
 * track or a downloaded material file is reduced to a path and a duration. Both are handed to one
 * routine that either repoints the work's first music node or appends a new one. Volume edits go
 * to that same first node on the editor's GL thread, and the clip list is exposed straight from
 * the editor view model.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import app.editor.BaseRepository
import app.editor.EditorViewModel
import com.privetix.meditor.MediaEditor
import com.jallevo.androidapp.utils.utils.MusicScanner
import com.jallevo.androidapp.utils.utils.MusicUtils
import com.jallevo.androidapp.utils.weight.MusicInfo
import com.jallevo.mediaoperation.bean.http.material.MaterialBean
import com.jallevo.mediaoperation.db.audio.AudioClip
import com.jallevo.mediaoperation.db.audio.MusicNode
import java.io.File
import javax.inject.Inject

class EditMusicViewModel @Inject constructor(
	application: Application,
	private val workManager: BaseRepository,
	private val musicManager: EditorViewModel
)
	: AndroidViewModel(application) {

	val musicObserver: LiveData<List<AudioClip>>? = musicManager.musicsObserver as LiveData<List<AudioClip>>

	private fun getWork() = workManager.work

	fun addMusic(musicNode: MusicScanner.MusicDetail) {

		updateOrAddMusic(musicNode.path, musicNode.duration)

	}

	fun isShowEditIcon(isShow: Boolean) {
		workManager.workObservers.isShowEditIconObserver.postValue(isShow)
	}

	fun updateBGM(musicInfo: MusicInfo) {


		// The change is queued on the editor's GL thread instead of running on the caller's
		// thread; with no work or an empty music list nothing is changed.
		MediaEditor.getInstance().runOnGLThread {


			getWork()?.musics
					?.firstOrNull()?.let {
						it.musicLeft = musicInfo.musicLeft
						it.musicRight = musicInfo.musicRight

						// The dub attribute is rebuilt only when a dub exists, from the string
						// form of the node's updateAttribute result.
						it.dub?.let { dub ->
							dub.attribute = "${it.updateAttribute()}"
						}

					}

		}

	}

	/**
	 * Only one background track is kept: an existing first node is repointed and its range reset
	 * to 0..duration, and the return skips the append. With no node, a new one is appended whose
	 * musicDuration is the work's duration, or 0.0 with no work.
	 */
	private fun updateOrAddMusic(path: String, duration: Long) {

		getWork()?.musics
				?.firstOrNull()
				?.let { music ->
					music.filePath = path
					music.endTime = duration.toDouble()
					music.startTime = 0.toDouble()
					return
				}

		getWork()?.musics
				?.apply {
					val music = MusicNode(0L, 0.toDouble(), duration.toDouble(), 0.5F, 0L, 0, false, duration, path)
					music.musicDuration = getWork()?.duration ?: 0.toDouble()
					add(music)
				}
	}

	fun addMusic(cloudTemplateResourceModel: MaterialBean) {

		// For saveData "/a" and name "x" this gives "/a/x.mp3".
		val musicPath = "${cloudTemplateResourceModel.saveData}${File.separator}${cloudTemplateResourceModel.name}.mp3"

		// The node is only updated once MusicUtils delivers the duration through this callback.
		MusicUtils.getMusicDetail(musicPath) { duration: Long ->

			updateOrAddMusic(musicPath, duration)

		}

	}

}
