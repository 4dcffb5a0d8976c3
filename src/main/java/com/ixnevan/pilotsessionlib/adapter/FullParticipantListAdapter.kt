/*
 * Shows participant view models in a RecyclerView list. Callers add or remove participants, and
 * the adapter keeps them in an ordered list and sends the matching insert or remove notification.
 * Each view holder watches one participant's name LiveData and passes the participant to its item
 * view, both tied to the lifecycle owner shared by all holders.
 */
package com.ixnevan.pilotsessionlib.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.ixnevan.pilotsessionlib.databinding.TvFullParticipantListItemBinding
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.ParticipantViewModelNative

class FullParticipantListAdapter(private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<FullParticipantListAdapter.ParticipantListViewHolder>() {
    private val participantList = ArrayList<ParticipantViewModelNative>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantListViewHolder {
        return ParticipantListViewHolder(TvFullParticipantListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), lifecycleOwner)
    }

    override fun getItemCount(): Int {
        return participantList.size
    }

    override fun onBindViewHolder(holder: ParticipantListViewHolder, position: Int) {
        holder.bind(participantList[position])
    }

    fun addParticipant(participant: ParticipantViewModelNative) {
        participantList.add(participant)
        // indexOf returns the first equal entry; for a participant not already present that is the
        // new last slot, e.g. size 3 after adding gives position 2.
        notifyItemInserted(participantList.indexOf(participant))
    }

    fun removeParticipant(participant: ParticipantViewModelNative) {
        // The index is read before removal, because removing shifts later items; an absent
        // participant gives -1, but remove then returns false, so nothing is notified.
        val indexOfParticipant = participantList.indexOf(participant)
        if (participantList.remove(participant)) {
            notifyItemRemoved(indexOfParticipant)
        }
    }

    class ParticipantListViewHolder(private val binding: TvFullParticipantListItemBinding, private val lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Remembers the LiveData being observed so the next bind can detach it.
         */
        private var boundName: LiveData<String>? = null

        fun bind(participantViewModel: ParticipantViewModelNative) {
            // A recycled holder stops hearing the name of the participant it showed before
            boundName?.removeObservers(lifecycleOwner)
            // Observers are tied to lifecycleOwner, so text updates stop once that owner is
            // destroyed.
            boundName = participantViewModel.GetName().apply { observe(lifecycleOwner) { name -> binding.fullParticipantListItemName.text = name } }
            binding.fullParticipantListItemView.init(participantViewModel, lifecycleOwner)
        }
    }
}
