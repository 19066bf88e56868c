/*
 * Pairs a call log with the metadata of a recording file. toString defers to each part's own
 * toString, so a recording with a null URI throws.
 */
package nativeplugin.app.alsatra.in.model;

public class CallLogWithRecording {
    public AlsaTraCallLog callLog;
    public FileMetaData recording;

    public CallLogWithRecording(AlsaTraCallLog callLog, FileMetaData recording) {
        this.callLog = callLog;
        this.recording = recording;
    }

    @Override
    public String toString() {
        return "CallLogWithRecording{" +
                "callLog=" + callLog +
                ", recording=" + recording +
                '}';
    }
}
