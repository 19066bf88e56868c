package nativeplugin.app.alsatra.in.appserverconnector.workmanager.work.exception;

public class MissingParametersException extends Exception {
    public MissingParametersException(String message) {
        super(message);
    }
}
