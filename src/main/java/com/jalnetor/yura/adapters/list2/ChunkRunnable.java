package com.jalnetor.yura.adapters.list2;

import com.jalnetor.yura.adapters.loadcallbacks.Chunk;

import java.util.List;

/**
 * Строки, дочитанные из базы (DbReader), встают на пустые места списка (в потоке интерфейса).
 */
class ChunkRunnable implements Runnable {

	final ListAdapter2 adapter;
	private final List<? extends Chunk<?>> chunks;

	ChunkRunnable(ListAdapter2 adapter, List<? extends Chunk<?>> chunks) {
		this.adapter = adapter;
		this.chunks = chunks;
	}

	@Override
	public void run() {
		if (adapter.isDetached()) return;
		List items = adapter.state.items;
		if (items == null) return;
		boolean changed = false;
		for (Chunk<?> chunk : chunks) {
			// Прочитанное до последнего сброса видов уже не относится к этому списку
			if (chunk.version < adapter.getGeneration() || chunk.items == null) continue;
			for (int i = 0; i < chunk.items.size(); i++) {
				int position = chunk.start + i;
				if (position >= items.size()) break;
				if (items.get(position) == null) {
					items.set(position, chunk.items.get(i));
					changed = true;
				}
			}
		}
		if (changed) adapter.notifyDataSetChangedSuper();
	}
}
