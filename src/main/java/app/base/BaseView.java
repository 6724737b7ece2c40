package app.base;

// Base View for MVP
public interface BaseView {
}
