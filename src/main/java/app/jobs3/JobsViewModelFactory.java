/*
 * Builds JobsViewModel instances from the application and a repository taken from ServiceProvider,
 * and is kept as a lazily created process-wide singleton.
 */
package app.jobs3;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.jobs.JobRepository;
import app.resources5.ServiceProvider;

public class JobsViewModelFactory implements ViewModelProvider.Factory {
	private final Application _application;
	private final JobRepository _jobsRepository;

	private JobsViewModelFactory(Application application, JobRepository _jobRepository) {
		this._application = application;
		this._jobsRepository = _jobRepository;
	}

	private volatile static JobsViewModelFactory INSTANCE;

	/**
	 * Double-checked locking on the volatile INSTANCE creates one factory; later calls reuse it
	 * and ignore their application argument.
	 */
	public static JobsViewModelFactory getInstance(Application application) {
		if (INSTANCE == null) {
			synchronized (JobsViewModelFactory.class) {
				if (INSTANCE == null) {
					INSTANCE = new JobsViewModelFactory(application, ServiceProvider.getJobRepository(application.getApplicationContext()));
				}
			}
		}
		return INSTANCE;
	}

	@NonNull
	@Override
	public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
		// Any class that JobsViewModel is assignable to, including JobsViewModel itself, gets a
		// new instance; every other class throws.
		if (modelClass.isAssignableFrom(JobsViewModel.class)) {
			return (T) new JobsViewModel(_application, _jobsRepository);
		}
		throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
	}
}
