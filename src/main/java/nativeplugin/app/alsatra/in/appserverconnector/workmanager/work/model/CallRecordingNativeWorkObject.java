package nativeplugin.app.alsatra.in.appserverconnector.workmanager.work.model;

import nativeplugin.app.alsatra.in.model.CallLogWithRecording;

/**
 * What one recording upload work needs: the ids it uploads under and the call log with its
 * recording.
 */
public class CallRecordingNativeWorkObject {
    public String enterpriseid;
    public String userid;
    public CallLogWithRecording callLogWithRecording;

    public CallRecordingNativeWorkObject(String enterpriseid, String userid, CallLogWithRecording callLogWithRecording) {
        this.enterpriseid = enterpriseid;
        this.userid = userid;
        this.callLogWithRecording = callLogWithRecording;
    }
}
