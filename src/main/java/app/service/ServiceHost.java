package app.service;

public interface ServiceHost {
}
