/*
 * Runs a video trim as a TaskExecutor task. execute reads the destination path, start position,
 * end position and trim listener from the VideoTrimmerView when the task runs, and passes them to
 * VideoTrimUtils.trimVideo together with outputFile.
 */
package app.video.trimmer;

import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerView;

import java.io.File;

public class TrimmerExportTask extends media.transfer.dispatch.TaskExecutor.Task
{
	public final VideoTrimmerView trimmerView;
	public final File outputFile;
	public TrimmerExportTask(VideoTrimmerView trimmerView, String type, long sessionId, String msgData, File outputFile)
	{
		super(type, sessionId, msgData);
		this.trimmerView = trimmerView;
		this.outputFile = outputFile;
	}

	@Override
	public void execute() {
		try {
			media.transfer.dispatch.VideoTrimUtils.trimVideo(outputFile,
					VideoTrimmerView.getDestinationPath(trimmerView),
					VideoTrimmerView.getStartPosition(trimmerView),
					VideoTrimmerView.getEndPosition(trimmerView),
					VideoTrimmerView.getTrimListener(trimmerView));
		} catch (Throwable e) {
			// Any Throwable, Errors included, goes to the thread's default uncaught-exception
			// handler instead of escaping execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
